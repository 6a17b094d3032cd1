/*
 * A contract through which the business module reads the Application and a long list of settings
 * from the app module; two getters return ints and the rest of the settings are strings. Every
 * getter takes no arguments, so the implementation alone decides the values, and the interface
 * adds no defaults or checks: a null string or a 0 reaches the reader as it is.
 */
package com.syvetor.business.router.app;

import android.app.Application;

/**
 * What the app module hands the business module: the Application and its build settings
 * (read into unnamed.AppConfig).
 */
public interface AppRouter {

    /**
     * The one getter that returns an object rather than a setting.
     */
    Application getApplication();

    /**
     * One of the two int settings; getIntCapitalO is the other.
     */
    int getIntA();

    String getStringB();

    String getStringC();

    String getStringD();

    String getStringE();

    String getStringF();

    String getStringG();

    String getStringH();

    String getStringI();

    String getStringJ();

    String getStringK();

    String getStringL();

    String getStringM();

    String getStringN();

    String getStringO();

    String getStringP();

    String getStringX();

    String getStringY();

    String getStringZ();

    String getStringCapitalB();

    String getStringCapitalC();

    String getStringCapitalD();

    String getStringCapitalE();

    String getStringCapitalF();

    String getStringCapitalG();

    String getStringCapitalH();

    String getStringCapitalI();

    String getStringCapitalJ();

    String getStringCapitalK();

    String getStringCapitalL();

    String getStringCapitalM();

    String getStringCapitalN();

    int getIntCapitalO();

    String getStringCapitalP();

    String getStringCapitalQ();

    String getStringCapitalR();

    String getStringCapitalT();

    String getStringCapitalU();

    String getStringCapitalV();

    String getStringCapitalW();

    String getStringCapitalX();

    String getStringCapitalY();

    String getStringCapitalZ();

    String getStringAa();

    String getStringAb();

    String getStringAc();

    String getStringAd();

    String getStringAe();

    String getStringAf();

    String getStringAg();

    String getStringAh();

    String getStringAi();

}
