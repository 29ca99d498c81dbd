/*
 * Supplies the wheel picker with the address JSON bundled as the china_address.json asset, loading
 * it off the calling thread.
 */
package app.address.picker;

import android.content.Context;

import com.github.gzuliyujiang.wheelpicker.contract.AddressLoader;
import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.contract.AddressReceiver;

public final class AddressLoadConfig implements AddressLoader {
    public final Context context;
    public final String assetFileName;

    public AddressLoadConfig(Context context) {
        this.context = context;
        assetFileName = "china_address.json";
    }

    @Override
    public final void loadJson(AddressReceiver receiver, AddressParser parser) {
        // Each call starts a new thread and returns at once; AddressLoadTask does the reading,
        // parsing and delivery.
        new Thread(new AddressLoadTask(this, parser, receiver)).start();
    }
}
