// Stand-in for the AppNexus SDK's ResultCode: why an ad request ended.
package com.appnexus.opensdk;

public class ResultCode {
    public static final ResultCode SUCCESS = new ResultCode("SUCCESS");
    public static final ResultCode UNABLE_TO_FILL = new ResultCode("UNABLE_TO_FILL");

    private final String name;

    private ResultCode(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
