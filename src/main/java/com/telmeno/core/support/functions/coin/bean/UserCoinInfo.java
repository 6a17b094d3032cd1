/*
 * Coin balance held as doubles: coin can be read and set, while todayCoin and totalCoin can only
 * be set.
 */
package com.telmeno.core.support.functions.coin.bean;

/**
 * 用户金币余额
 */
public class UserCoinInfo {
    private double coin;
    private double todayCoin;
    private double totalCoin;

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public void setTodayCoin(double todayCoin) {
        this.todayCoin = todayCoin;
    }

    public void setTotalCoin(double totalCoin) {
        this.totalCoin = totalCoin;
    }
}
