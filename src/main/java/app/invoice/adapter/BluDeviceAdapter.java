/*
 * Shows discovered Bluetooth devices in a RecyclerView, one item_blu_device row per DeviceInfo in
 * the list given to the constructor. A row whose secret matches the printer MAC saved in
 * ArgChecker is drawn in a highlight colour. The signal value in deviceModel is rescaled by
 * rssiChange before it is shown. Each row gets a BluDeviceClickListener tied to its position,
 * which reads the adapter's listener and devices fields when the row is tapped.
 */
package app.invoice.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bluetooth.DeviceInfo;
import app.printer.ArgChecker;
import com.bellaza.einvoice.R;

import java.util.List;

public class BluDeviceAdapter
   extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public Context context;
   public List<DeviceInfo> devices;
   public LayoutInflater inflater;
   /**
    * 蓝牙列表item的监听
    */
   public BluDeviceCallback listener;

   /**
    * 蓝牙列表item的监听
    */
   public interface BluDeviceCallback {
   }

   public BluDeviceAdapter( Context context, List<DeviceInfo> devices, BluDeviceCallback listener) {
      this.context = context;
      this.devices = devices;
      this.inflater = LayoutInflater.from(context);
      this.listener = listener;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup Parent, int i) {
      return new BluDeviceViewHolder(this.context, inflater.inflate(R.layout.item_blu_device, Parent, false));
   }

   @SuppressLint({"DefaultLocale", "SetTextI18n"})
   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
      BluDeviceViewHolder dHolder = (BluDeviceViewHolder) holder;
      DeviceInfo device = devices.get(position);
      // Highlights the row whose secret equals the saved printer MAC; when no MAC is saved, every
      // row is black.
      if (!TextUtils.isEmpty(ArgChecker.getPrinterMac()) &&
         ArgChecker.getPrinterMac().equals(device.secret)) {
         dHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_1985fa));
      } else {
         dHolder.nameView.setTextColor(context.getResources().getColor(R.color.black));
      }
      dHolder.nameView.setText(device.deviceName);
      dHolder.macView.setText(device.secret);
      dHolder.codView.setText(device.firmware);
      dHolder.deviceTypeView.setText(device.token);
      // deviceModel must hold a decimal integer, because Integer.parseInt throws on any other
      // non-empty text.
      if (!TextUtils.isEmpty(device.deviceModel)) {
         int rss = Integer.parseInt(device.deviceModel);
         rss = rssiChange(rss);
         dHolder.rssiView.setText("" + rss);
      } else {
         dHolder.rssiView.setText("");
      }
      dHolder.rssiNameView.setText(device.devicePin);
      dHolder.bondView.setText(device.serial);
      // A new listener is set on each bind, so a recycled row always reports the position it was
      // last bound to.
      holder.itemView.setOnClickListener(new BluDeviceClickListener(this, position));
   }

   /**
    * Maps a signal value onto 0 to 100. Values at or below -128 give 0, values from 0 to 101 give
    * 100, and values above 101 pass through unchanged. Negatives in between are shifted up by 128
    * and scaled by 100/128: for example, -60 becomes 68, then 68 * 100 / 128 = 53.125, which
    * truncates to 53.
    */
   private int rssiChange(int rssi) {
      if (rssi <= 101) {
         if (rssi <= -128) {
            rssi = 0;
         } else {
            if (rssi >= 0) {
               rssi = 100;
            } else {
               rssi += 128;
               rssi = (int) ((((float) rssi) * 100 / 128));
            }
         }
      }
      return rssi;
   }

   @Override
   public int getItemCount() {
      // A null list is treated as empty.
      if (this.devices == null) {
         return 0;
      }
      return this.devices.size();
   }

   public class BluDeviceViewHolder
      extends RecyclerView.ViewHolder {
      public TextView nameView;
      public TextView macView;
      public TextView codView;
      public TextView deviceTypeView;
      public TextView rssiView;
      public TextView bondView;
      public TextView rssiNameView;

      public BluDeviceViewHolder( Context context, View view) {
         super(view);
         BluDeviceAdapter.this.context = context;
         nameView = view.findViewById(R.id.device_item_ble_name);
         macView = view.findViewById(R.id.device_item_ble_mac);
         codView = view.findViewById(R.id.device_item_ble_cod);
         deviceTypeView = view.findViewById(R.id.device_item_ble_device_type);
         rssiView = view.findViewById(R.id.device_item_ble_rssi);
         bondView = view.findViewById(R.id.device_item_ble_bond);
         rssiNameView = view.findViewById(R.id.device_item_ble_rssi_name);
         getAdapterPosition();
      }
   }
}
