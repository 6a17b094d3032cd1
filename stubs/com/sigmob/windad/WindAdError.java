// Stands in for the Sigmob ad SDK (com.sigmob.windad): called members only.
package com.sigmob.windad;

public class WindAdError {
    public static final WindAdError ERROR_NO_FILL = new WindAdError(200000, "no fill");
    private final int errorCode;
    private final String message;

    public WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "WindAdError{" + errorCode + ", " + message + "}";
    }
}
