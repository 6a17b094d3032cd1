/*
 * One coin setting with code, name, amount and limit. All four fields have setters, but only the
 * coin amount has a getter.
 */
package com.telmeno.core.support.functions.coin.bean;

/**
 * 金币配置项
 */
public class CoinConfig {
    private String coinCode;
    private String coinName;
    private int coin;
    private int limit;

    public void setCoinCode(String coinCode) {
        this.coinCode = coinCode;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
