/*
 * Reads the address JSON asset on a worker thread, parses it into province entities and hands them
 * to the picker on the main thread. A read or parse failure yields an empty province list instead
 * of an exception, so the picker still receives a data source.
 */
package app.address.picker;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;

import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.contract.AddressReceiver;
import com.github.gzuliyujiang.wheelpicker.utility.AddressJsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

public final class AddressLoadTask implements Runnable {
    public final AddressLoadConfig config;
    public final AddressParser parser;
    public final AddressReceiver pickerView;

    @Override
    public final void run() {
        AddressLoadConfig config = this.config;
        String jsonString = "";
        StringBuilder fileContent = new StringBuilder();
        AssetManager assetManager = config.context.getAssets();
        try {
            // Lines are joined without separators, which JSON tolerates because whitespace between
            // tokens is insignificant; the reader uses the platform default charset.
            try (BufferedReader inputReader = new BufferedReader(new InputStreamReader(assetManager.open(config.assetFileName)))) {
                while (true) {
                    String buffer = inputReader.readLine();
                    if (buffer == null) {
                        break;
                    }
                    fileContent.append(buffer);
                }
            }
            jsonString = fileContent.toString();
        } catch (IOException ignored) {}
        List provinces;
        if (TextUtils.isEmpty(jsonString)) {
            provinces = new ArrayList<>();
        } else {
            // Any AddressParser other than an AddressJsonParser makes this cast throw on the
            // worker thread.
            AddressJsonParser addressParser = (AddressJsonParser) this.parser;
            Objects.requireNonNull(addressParser);
            try {
                provinces = addressParser.parse(new JSONArray(jsonString));
            } catch (JSONException e) {
                provinces = new ArrayList<>();
            }
        }

        // A final copy is needed because the anonymous Runnable can capture only effectively final
        // locals, and provinces is assigned on several paths.
        final List finalResult = provinces;
        // Deliver the parsed data to the picker on the UI thread
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                AddressReceiver pickerView = AddressLoadTask.this.pickerView;
                List list = finalResult;
                AddressPicker pickerWithNoData = (AddressPicker) pickerView;
                // 8 is View.GONE.
                pickerWithNoData.q.l.setVisibility(8);
                // The picker's t field becomes the data source's depth, which decides the visible
                // columns.
                pickerWithNoData.q.setData(new AddressDataSource(list, pickerWithNoData.t));
            }
        });
    }

    public AddressLoadTask(AddressLoadConfig config, AddressParser parser, AddressReceiver pickerView) {
        this.config = config;
        this.parser = parser;
        this.pickerView = pickerView;
    }
}
