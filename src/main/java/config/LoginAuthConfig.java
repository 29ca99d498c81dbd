package config;

import java.util.HashMap;
import java.util.Map;

/** LoginAuth value sent for each login mode of the account add screen: 0 full-electronic, 1 VAT. */
public final class LoginAuthConfig {
    public static final Map<Integer, Integer> loginAuthValues = new HashMap<>();

    static {
        loginAuthValues.put(0, 0);
        loginAuthValues.put(1, 1);
    }
}
