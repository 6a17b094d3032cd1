// Stand-in for the Support Library's AppCompatActivity (android.support.v7, on no registry this build
// reaches): the base of Chuck's (com.readystatesoftware.chuck 1.1.0) activities, whose class the app hands
// the ad core as its HTTP inspector (MainAppInit.buildAdConfig). It lets that class load; it is AndroidX's.
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
