// Stand-in for the speed tool's speed settings interface (outside code; not rebuilt).
package com.lqua.speedlib.style;

public interface CustomSpeedInterface {
    int maxSpeed();

    float stepping();

    String notice();
}
