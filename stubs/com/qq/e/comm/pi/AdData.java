// Stands in for the GDT (Tencent) ad SDK (com.qq.e): called members only.
package com.qq.e.comm.pi;

public interface AdData {
    int getECPM();

    String getECPMLevel();
}
