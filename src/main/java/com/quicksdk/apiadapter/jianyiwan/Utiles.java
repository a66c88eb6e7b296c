package com.quicksdk.apiadapter.jianyiwan;

public class Utiles {

	// yuan to fen, rounded: 6.0 gives 600, 0.1 gives 10
	public static int dealMoneyToFenWithInteger(double amount) {
		return (int) Math.round(amount * 100);
	}
}
