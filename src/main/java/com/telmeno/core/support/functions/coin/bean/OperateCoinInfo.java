/*
 * Three double amounts for a coin operation: coin, actualCoin and userCoin. actualCoin can be set
 * but has no getter.
 */
package com.telmeno.core.support.functions.coin.bean;

/**
 * 加减金币的结果
 */
public class OperateCoinInfo {
    private double coin;
    private double actualCoin;
    private double userCoin;

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }

    public double getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(double userCoin) {
        this.userCoin = userCoin;
    }
}
