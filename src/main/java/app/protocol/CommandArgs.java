/*
 * Command message with a numeric code, flags and two Object slots; it defaults to code 1, required
 * and secure.
 */
package app.protocol;

public final class CommandArgs extends BaseMessage {
    public int code;
    public int flag;
    public boolean isRequired;
    public Object extra;
    public int depth;
    public boolean isSecure;
    public Object payload;
    public CommandArgs() {
        code = 1;
        flag = 1;
        isRequired = true;
        depth = 0;
        isSecure = true;
    }
}
