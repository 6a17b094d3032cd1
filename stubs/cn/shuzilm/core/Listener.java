// Stand-in for the shuzilm device-id SDK's result listener (cn.shuzilm.core.Listener).
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
