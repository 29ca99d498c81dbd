/*
 * Lets the user pick a goods category from a catalogue and returns it to the caller as a
 * SpbmSelectedItem. onCreate loads every SpbmItem row once into the static spbmItems cache and
 * gives that list to a horizontal header adapter and a vertical item adapter. It also wires a
 * search box with suggestions. handleIntent then restores an earlier selection or a goods name
 * from the intent, marks the matching category in both adapters and scrolls the header to it.
 * selectedCatalog is the shared selection read by the category label, the save button and the
 * result built on save. scrollToPosition and ScrollListener share pendingScroll so that a scroll
 * interrupted by a jump can be finished later.
 */
package com.bellaza.einvoice.ui.activity.goodsEdit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellaza.dbmg.dao.SpbmItem;
import com.bellaza.dbmg.dao.SpbmSelectedItem;
import com.bellaza.einvoice.R;

import app.ui.base.BaseActivity;
import app.catalog.ui.CatalogAdapter;
import app.click.TaggedClickListener;
import app.dao.DaoRepository;
import app.goods.ClearClickListener;
import app.goods.SearchTextWatcher;
import app.goods.SpbmItemClickListener;
import app.goods.SpbmSelectFocusListener;
import ui.spbm.ListDividerDecoration;
import ui.spbm.SpbmHeadAdapter;
import ui.spbm.SpbmItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class SpbmSelectActiviry extends BaseActivity {
    /**
     * Static, so the catalogue is read from the database once and then shared by every later
     * instance in the process. It stays null until loaded, or while the table is empty.
     */
    public static ArrayList<SpbmItem> spbmItems;

    public AutoCompleteTextView searchView;
    public RecyclerView recyclerView;
    public RecyclerView headerRecycler;
    public LinearLayoutManager headerLayoutManager;

    public TextView categoryNameText;
    /**
     * Set only by handleIntent, when the restored code matches a catalogue row. onCreate uses it
     * to decide whether the save button starts visible.
     */
    public SpbmItem loadedCatalog;
    /**
     * The current choice, read by the category label click, updateCategoryLabel and the save
     * handler.
     */
    public SpbmItem selectedCatalog;
    /** The catalogue entry last picked from the search suggestions. */
    public SpbmItem searchItem;

    public Button saveButton;
    public SpbmHeadAdapter headAdapter;
    public SpbmItemAdapter itemAdapter;
    public CatalogAdapter catalogAdapter;
    /**
     * 门店已选择的商品分类
     * 这里用专门的对象，保存用户的 增值， 享受优惠政策 设置
     */
    public SpbmSelectedItem restoredItem;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spbm);

        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("商品编码");

        findViewById(R.id.btn_ic_left).setOnClickListener(new TaggedClickListener(this, 3));
        searchView = findViewById(R.id.search);
        categoryNameText = findViewById(R.id.name_splb);
        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(saveClickListener);
        headerRecycler = findViewById(R.id.headerRv);
        recyclerView = findViewById(R.id.rv);

        headerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        ListDividerDecoration dividerDecoration = new ListDividerDecoration(this);
        recyclerView.addItemDecoration(dividerDecoration);
        headerRecycler.setLayoutManager(headerLayoutManager);

        recyclerView.addOnScrollListener(new ScrollListener());

        TextView clearView = findViewById(R.id.name_tv);
        ImageView clearIcon = findViewById(R.id.icon_iv);
        clearIcon.setOnClickListener(new ClearClickListener(this));
        clearView.setOnClickListener(new ClearClickListener(this));



        if (spbmItems == null) {
            List<SpbmItem> allItems = DaoRepository.getInstance().spbmItemDao.loadAll();
            // An empty result is stored as null rather than cached, so the next onCreate queries
            // the database again.
            spbmItems = allItems.isEmpty() ? null : (ArrayList<SpbmItem>) allItems;
        }
        // Both adapters receive the same list instance.
        itemAdapter = new SpbmItemAdapter(this, spbmItems, itemCallback);
        headAdapter = new SpbmHeadAdapter(this, spbmItems, selectListener);
        headerRecycler.setAdapter(headAdapter);
        recyclerView.setAdapter(itemAdapter);


        catalogAdapter = new CatalogAdapter<>(this, new ArrayList<>());
        searchView.setAdapter(catalogAdapter);
        // A threshold of 1 makes suggestions appear after the first character typed.
        searchView.setThreshold(1);



        searchView.setOnItemClickListener(new SpbmItemClickListener(this));

        searchView.addTextChangedListener(new SearchTextWatcher(this));

        // 处理 输入框焦点 变化
        searchView.setOnFocusChangeListener(new SpbmSelectFocusListener(this));

        Intent intent = getIntent();
        // This must run after the adapters are created, because restoring a selection calls into
        // headAdapter and itemAdapter.
        handleIntent(intent);

        if (loadedCatalog == null) {
            categoryNameText.setText("(请从以下列表选择商品类别)");
            saveButton.setVisibility(View.GONE);
        } else {
            saveButton.setVisibility(View.VISIBLE);
        }

        categoryNameText.setOnClickListener(categoryClickListener);
    }

    public final void handleIntent(Intent data) {
        // A null intent leaves every field untouched, so the screen opens with no selection.
        if (data == null) return;
        restoredItem = (SpbmSelectedItem) data.getSerializableExtra("SPBM_ITEM");
        String goodsName = data.getStringExtra("GOODS_NAME");
        if (restoredItem != null) {
            searchView.setText(restoredItem.getSpbmName());
            // 设置光标到末尾
            searchView.setSelection(searchView.getText().length());
            // 关键：立即查询并折叠到对应分类
            String catalogCode = restoredItem.getSpbmCode() + "";
            SpbmItem item = DaoRepository.getInstance().findSpbmItemByCatalogCode(catalogCode);
            if (item != null) {
                loadedCatalog = item;
                categoryNameText.setText("已选商品类别：" + loadedCatalog.getCatalog_name()
                        + "(" + loadedCatalog.getCatalog_Abbreviation() + ")");
                // The row's PID is used as an index into spbmItems to choose the entry highlighted
                // in the header and expanded in the list. The row itself is then marked as the
                // selected item.
                long pid = item.getPID();
                this.selectedCatalog = item;

                headAdapter.setSelectedItem(spbmItems.get((int) pid));
                itemAdapter.selectAndRefresh(spbmItems.get((int) pid));
                itemAdapter.setSelectedItem(this.selectedCatalog);
                int visibleCount = headAdapter.getVisibleCount();
                // The header is scrolled to a position equal to the head adapter's visible count.
                scrollToPosition(visibleCount);
            }
        } else if (goodsName != null) {
            searchView.setText(goodsName);
            searchView.setSelection(goodsName.length());       // 光标移到末尾
        }
    }

    /**
     * Uses the same label and button logic as onCreate, but bases it on selectedCatalog, the
     * current choice, instead of the restored one.
     */
    public final void updateCategoryLabel() {
        if (selectedCatalog == null) {
            categoryNameText.setText("(请从以下列表选择商品类别)");
            saveButton.setVisibility(View.GONE);
        } else {
            categoryNameText.setText("已选商品类别："
                    + selectedCatalog.getCatalog_name()
                    + "(" + selectedCatalog.getCatalog_Abbreviation() + ")");
            saveButton.setVisibility(View.VISIBLE);
        }
    }



    public Handler handler = new Handler();
    public boolean pendingScroll = false;   // 标记是否正在等待滚动

    public SpbmHeadAdapter.SelectListener selectListener = new HeadListener();

    /** The head adapter's listener; the adapter reaches the screen through this$0. */
    public final class HeadListener implements SpbmHeadAdapter.SelectListener {
        public final SpbmSelectActiviry this$0 = SpbmSelectActiviry.this;
    }

    public SpbmItemAdapter.Callback itemCallback = new ItemListener();

    /** The item adapter's callback; the adapter reaches the screen through this$0. */
    public final class ItemListener implements SpbmItemAdapter.Callback {
        public final SpbmSelectActiviry this$0 = SpbmSelectActiviry.this;
    }

    // 商品类别 名称 点击监听器
    public View.OnClickListener categoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With nothing selected there is nothing to reveal. Otherwise this repeats the
            // highlight-and-scroll sequence that handleIntent uses.
            if (selectedCatalog == null) return;

            long pid = selectedCatalog.getPID();
            headAdapter.setSelectedItem(spbmItems.get((int) pid));
            itemAdapter.selectAndRefresh(spbmItems.get((int) pid));
            itemAdapter.setSelectedItem(selectedCatalog);
            int visibleCount = headAdapter.getVisibleCount();
            scrollToPosition(visibleCount);

        }
    };

    public View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == saveButton) {
                // Saving with no selection finishes the screen as cancelled and returns no data.
                if (selectedCatalog == null) {
                    setResult(RESULT_CANCELED, null);
                    finish();
                } else {
                    SpbmSelectedItem item;
                    // restoredItem is reused only when its code equals the selected catalogue
                    // code, which keeps its lsl and yhzc settings. Otherwise a new item starts
                    // with both flags false. Long.valueOf throws NumberFormatException if the
                    // catalogue code is not numeric.
                    if (restoredItem == null || !selectedCatalog.getCatalog_code().equals(restoredItem.getSpbmCode() + "")) {
                        item = new SpbmSelectedItem();
                        item.setSpbmCode(Long.valueOf(selectedCatalog.getCatalog_code()));
                        item.setSpbmExplain(selectedCatalog.getExplain());
                        item.setSpbmName(selectedCatalog.getCatalog_name());
                        item.setBLsl(false);
                        item.setBYhzc(false);

                    } else {
                        item = restoredItem;
                    }
                    // A category whose has_sub_catalog is "Y" is refused with a toast and the
                    // screen stays open. The item already built is discarded.
                    if (selectedCatalog.getHas_sub_catalog().equals("Y")) {
                        showToast("根据税控装置配置，您无法选择此商品类别，如有疑问请咨询当地税局");
                        return;
                    }

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The result uses the key "SPBM_ITEM", the same key handleIntent reads, so a
                    // caller can pass it back in to restore the choice.
                    bundle.putSerializable("SPBM_ITEM", item);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }

    };

    /**
     * Has three cases, based on the header's visible range. For example, with first 2 and last 6:
     * position 1 jumps directly, position 4 scrolls smoothly by child 2's offset, and position 9
     * jumps and sets pendingScroll for a follow-up.
     */
    public final void scrollToPosition(int position) {
        final int firstVisible = headerLayoutManager.findFirstVisibleItemPosition();
        final int lastVisible = headerLayoutManager.findLastVisibleItemPosition();

        if (position <= firstVisible) {
            headerRecycler.scrollToPosition(position);        // 目标在可见区上方，直接跳（无动画）
        } else if (position <= lastVisible) {
            // getChildAt counts from the first attached child, so the adapter position is shifted
            // by firstVisible.
            View view = headerRecycler.getChildAt(position - firstVisible);
            int top = view.getTop();
            headerRecycler.smoothScrollBy(0, top);  // 目标已可见，平滑滚动
        } else {
            headerRecycler.scrollToPosition(position);        // 目标在不可见区域下方，先瞬移（无动画）
            // The follow-up adjustment runs in ScrollListener once scrolling settles.
            pendingScroll = true;
        }
    }

    /**
     * Finishes the two-step scroll that scrollToPosition starts for targets beyond the visible
     * range.
     */
    public final class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public final void onScrollStateChanged(RecyclerView rv, int newState) {
            // The listener acts only when a follow-up is pending and the list has come to rest.
            // The flag is cleared first so the adjustment runs at most once per jump.
            if (!pendingScroll || newState != RecyclerView.SCROLL_STATE_IDLE) return;
            pendingScroll = false;

            // Only position 0 is examined. The offset is applied when that item is an attached
            // child, which requires the first visible position to be 0.
            int pos = 0;
            int first = headerLayoutManager.findFirstVisibleItemPosition();
            int local = pos - first;
            if (local >= 0 && local < headerRecycler.getChildCount()) {
                int top = headerRecycler.getChildAt(local).getTop();
                headerRecycler.smoothScrollBy(0, top);
            }
        }

        @Override
        public final void onScrolled(RecyclerView rv, int dx, int dy) {

        }


    }
}
