/*
 * Holds one JavaScript call as fastjson parses it: caller names the action, and parameters keeps
 * its arguments as raw JSON text for each handler to parse.
 */
package com.torvarel.basewebview.model;

public class JSRequestObject {
    private String caller;
    private String parameters;

    public void setCaller(String caller) {
        this.caller = caller;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public String getCaller() {
        return caller;
    }

    public String getParameters() {
        return parameters;
    }
}
