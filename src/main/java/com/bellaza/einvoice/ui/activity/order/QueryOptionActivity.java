/*
 * Builds the invoice query filter screen. It reads filter values from the launching intent (gfmc,
 * fppz, fplx, beginDate, endDate), inflates the layout into a QueryOptionBinding and puts those
 * values back onto the views. Bill type, ticket type and time range are each a group of three
 * buttons: the chosen one gets the blue background and the other two grey. The chosen bill and
 * ticket indexes and the begin and end millis are kept in public fields. Dates move between text
 * and millis through one shared yyyy-MM-dd format, so display and stored values stay consistent.
 */
package com.bellaza.einvoice.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import app.click.ActivityClickListener;
import app.invoice.UiCallbacks;
import app.order.listeners.QueryOptionButtonListener;
import app.order.listeners.QueryOptionDatePickListener;
import app.order.listeners.QueryOptionThirtyDaysListener;
import app.order.listeners.QueryOptionWeekListener;
import app.ui.base.BaseActivity;
import app.util.SizedCache;

import binding.QueryOptionBinding;
import binding.TitleBarBinding;

import com.bellaza.einvoice.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import androidx.viewbinding.ViewBindings;

public class QueryOptionActivity extends BaseActivity {

    /**
     * Index 0 selects the first button of each group: btAllLx, btAllPz or btTimeCur.
     */
    public static final int DEFAULT_INDEX = 0;

    public int ticketIndex = DEFAULT_INDEX;
    public int billTypeIndex = DEFAULT_INDEX;
    /**
     * Begin and end of the range as epoch millis, where 0 means no range was supplied; once
     * setDateRange succeeds they hold local midnight of the chosen days.
     */
    public long beginTime = 0;
    public long endTime = 0;
    public QueryOptionBinding binding;
    public ActivityResultLauncher resultLauncher;
    public SizedCache cache = new SizedCache(2);

    /**
     * Shared by onCreate and setDateRange so formatting and parsing use the same pattern, with the
     * default locale and time zone.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String companyName = intent.getStringExtra("gfmc");
        // Missing fppz or fplx extras default to 0, which selects the first button in each group.
        int fppz = intent.getIntExtra("fppz", 0);
        int fplx = intent.getIntExtra("fplx", 0);
        // Missing dates default to 0, and a range is restored only when both are nonzero.
        long bDate = intent.getLongExtra("beginDate", 0);
        long eDate = intent.getLongExtra("endDate", 0);

        // Inflated without a parent; the root is later cast to LinearLayout for the binding, so
        // the layout's top element must be one.
        View root = getLayoutInflater().inflate(R.layout.activity_query_option, null, false);
        // Every lookup goes through requireView, so a missing id fails here with its resource name
        // instead of a later null access.
        TitleBarBinding.bind(requireView(root, R.id.action_bar));
        Button btAllLx = (Button) requireView(root, R.id.bt_all_lx);
        Button btAllPz = (Button) requireView(root, R.id.bt_all_pz);
        Button btFsfp = (Button) requireView(root, R.id.bt_fsfp);
        Button btOk = (Button) requireView(root, R.id.bt_ok);
        Button btQdpp = (Button) requireView(root, R.id.bt_qdpp);
        Button btQdzp = (Button) requireView(root, R.id.bt_qdzp);
        Button btReset = (Button) requireView(root, R.id.bt_reset);
        Button btTime30 = (Button) requireView(root, R.id.bt_time_30);
        Button btTime7 = (Button) requireView(root, R.id.bt_time_7);
        Button btTimeCur = (Button) requireView(root, R.id.bt_time_cur);
        Button btZsfp = (Button) requireView(root, R.id.bt_zsfp);
        EditText etGfmc = (EditText) requireView(root, R.id.et_gfmc);
        EditText etOrder = (EditText) requireView(root, R.id.et_order);
        TextView tvQueryDate = (TextView) requireView(root, R.id.tv_query_date);
        binding = new QueryOptionBinding((LinearLayout) root, btAllLx, btAllPz, btFsfp, btOk, btQdpp, btQdzp,
                btReset, btTime30, btTime7, btTimeCur, btZsfp, etGfmc, etOrder, tvQueryDate);

        setContentView(binding.root);
        binding.root.findViewById(R.id.btn_ic_left).setOnClickListener(new QueryOptionButtonListener(this, 0));
        ((TextView) binding.root.findViewById(R.id.tv_title)).setText("筛选条件");
        // A null or empty company name leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(companyName)) binding.etGfmc.setText(companyName);

        // The millis are formatted to day strings and handed to setDateRange, which parses them
        // back, so the stored times lose the time of day: a beginDate at 15:30 on some day ends up
        // as 00:00 of that day in the default time zone.
        if (bDate != 0 && eDate != 0) {
            beginTime = bDate;
            endTime = eDate;
            String bDateStr = dateFormat.format(new Date(bDate));
            String eDateStr = dateFormat.format(new Date(eDate));
            setDateRange(bDateStr, eDateStr);
        }
        selectBillType(fplx);
        selectTicketType(fppz);

        // The same listener classes are attached to several buttons, each time with a different
        // int argument; which class and int a button gets is set only in this block.
        binding.btReset.setOnClickListener(new QueryOptionButtonListener(this, 1));
        binding.btOk.setOnClickListener(new QueryOptionWeekListener(this, 1));
        binding.btAllLx.setOnClickListener(new QueryOptionThirtyDaysListener(this, 1));
        binding.btZsfp.setOnClickListener(new QueryOptionDatePickListener(this, 1));

        binding.btFsfp.setOnClickListener(new ActivityClickListener(this, 4));
        binding.btAllPz.setOnClickListener(new QueryOptionButtonListener(this, 2));
        binding.btQdpp.setOnClickListener(new QueryOptionWeekListener(this, 2));
        binding.btQdzp.setOnClickListener(new QueryOptionThirtyDaysListener(this, 2));
        binding.btTimeCur.setOnClickListener(new QueryOptionDatePickListener(this, 2));

        binding.btTime7.setOnClickListener(new QueryOptionWeekListener(this, 0));
        binding.btTime30.setOnClickListener(new QueryOptionThirtyDaysListener(this, 0));
        binding.tvQueryDate.setOnClickListener(new QueryOptionDatePickListener(this, 0));

        // Registered in onCreate because the AndroidX result API requires registration before the
        // activity reaches STARTED; results from resultLauncher are delivered to the UiCallbacks
        // instance.
        ActivityResultContract<Intent, ActivityResult> contract = new ActivityResultContracts.StartActivityForResult();
        resultLauncher = registerForActivityResult(contract, new UiCallbacks(this, 9));
    }

    /**
     * Finds a child of the inflated layout and fails with the resource name when it is absent.
     */
    private static View requireView(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public final void selectBillType(int index) {
        // Stores the index first, then greys all three buttons and marks one blue: 0 is btAllLx, 1
        // is btZsfp, and any other value, including out-of-range ones, falls to btFsfp.
        billTypeIndex = index;
        binding.btAllLx.setBackgroundResource(R.drawable.shape_grey_btn_rect);
        binding.btZsfp.setBackgroundResource(R.drawable.shape_grey_btn_rect);
        binding.btFsfp.setBackgroundResource(R.drawable.shape_grey_btn_rect);
        Button curr = index == DEFAULT_INDEX ? binding.btAllLx : 1 == index ? binding.btZsfp : binding.btFsfp;
        curr.setBackgroundResource(R.drawable.shape_blue_btn_rect);
    }

    public final void selectTicketType(int index) {
        // Same pattern for ticket type: 0 is btAllPz, 1 is btQdpp, and any other value is btQdzp.
        ticketIndex = index;
        binding.btAllPz.setBackgroundResource(R.drawable.shape_grey_btn_rect);
        binding.btQdpp.setBackgroundResource(R.drawable.shape_grey_btn_rect);
        binding.btQdzp.setBackgroundResource(R.drawable.shape_grey_btn_rect);
        Button curr = index == DEFAULT_INDEX ? binding.btAllPz : 1 == index ? binding.btQdpp : binding.btQdzp;
        curr.setBackgroundResource(R.drawable.shape_blue_btn_rect);
    }

    public final void setDateRange(String begin, String end) {
        try {
            // If the end string fails to parse, beginTime is already updated while endTime and the
            // label keep their old values, and the exception is only printed.
            beginTime = dateFormat.parse(begin).getTime();
            endTime = dateFormat.parse(end).getTime();
            // The label joins the two strings exactly as given, so it shows the same text that was
            // parsed.
            binding.tvQueryDate.setText(begin + " 至 " + end);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only changes backgrounds and stores no index, unlike the other selectors; an index other
     * than 0, 1 or 2 leaves all three buttons grey.
     */
    public final void selectTimeRange(int index) {
        binding.btTimeCur.setBackgroundResource(R.drawable.shape_grey_btn_rect);
        binding.btTime7.setBackgroundResource(R.drawable.shape_grey_btn_rect);
        binding.btTime30.setBackgroundResource(R.drawable.shape_grey_btn_rect);
        Button curr;

        if (index == DEFAULT_INDEX) {
            curr = binding.btTimeCur;
        } else if (1 == index) {
            curr = binding.btTime7;
        } else if (2 == index) {
            curr = binding.btTime30;
        } else {
            return;
        }
        curr.setBackgroundResource(R.drawable.shape_blue_btn_rect);
    }
}
