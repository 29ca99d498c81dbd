/*
 * Carries an operation record (module, action, content, success flag) as a BaseModule whose type
 * is "Operation". Logger.logObj uses that type both as the key for its level lookup and as the
 * label on the line, and Gson writes these fields by their names.
 */
package com.bellaza.logger;

public class OperationText extends BaseModule {
    private String Module;
    private String Action;
    private String Content;
    private boolean isSuccess;

    public OperationText() {
        // type must be set so that logObj finds the "Operation" threshold; the no-arg form leaves
        // the other fields null until their setters are called.
        type = "Operation";
    }

    public OperationText(String module, String action, String content, boolean isSuccess) {
        Module = module;
        Action = action;
        Content = content;
        this.isSuccess = isSuccess;
        type = "Operation";
    }

    public String getAction() {
        return Action;
    }

    public String getContent() {
        return Content;
    }

    public String getModule() {
        return Module;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setAction(String action) {
        Action = action;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setModule(String module) {
        Module = module;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }



}
