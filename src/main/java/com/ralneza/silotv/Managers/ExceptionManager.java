package com.ralneza.silotv.Managers;

public class ExceptionManager {

    /**
     * Sink for every non-timeout error from ApiManager's callbacks and getParam.
     */
    public static void logException(Throwable throwable){
    }
}
