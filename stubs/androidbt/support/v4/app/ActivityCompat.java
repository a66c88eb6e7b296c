// Stand-in for the support library's ActivityCompat under a renamed package (outside code; not rebuilt).
package androidbt.support.v4.app;

import android.content.Context;
import android.os.Process;

public class ActivityCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
