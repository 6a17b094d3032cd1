// Stand-in for the Tongdun device-fingerprint SDK's callback (cn.tongdun.android.shell.inter.FMCallback).
package cn.tongdun.android.shell.inter;

public interface FMCallback {
    void onEvent(String blackBox);
}
