package app.address.picker;

import android.content.Context;

import com.github.gzuliyujiang.wheelpicker.contract.AddressLoader;

public final class AddressLoadConfig implements AddressLoader {
    public final Context context;
    public final String assetFileName;

    public AddressLoadConfig(Context context) {
        this.context = context;
        // The file name is fixed, so every config reads the same asset.
        assetFileName = "china_address.json";
    }
}
