/*
 * Backs a single-line dropdown list with catalog rows and filters them against the local database
 * as the user types. Each row shows an SpbmItem's catalog name, a CharSequence as itself, or
 * anything else via toString. The filter runs one of two queries: an empty prefix yields the items
 * behind the most recent selection records, while a non-empty prefix yields leaf items whose
 * catalog name contains it, falling back to a keyword search. publishResults then swaps the filter
 * output into items, so getCount, getItem and the rows show the latest result.
 */
package app.catalog.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.bellaza.dbmg.dao.SpbmItem;
import com.bellaza.dbmg.dao.SpbmItemDao;
import com.bellaza.dbmg.dao.SpbmSelectedItem;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

import app.dao.DaoRepository;

/**
 * access catalog data
 */
@SuppressWarnings("all")
public final class CatalogAdapter<T> extends BaseAdapter implements Filterable {
  /**
   * Replaced wholesale by publishResults; may become null, which getCount reports as zero rows.
   */
  public List<T> items;
  /**
   * Zero means the inflated row view is itself the TextView; otherwise this id is looked up inside
   * the row layout.
   */
  public int textViewResourceId = 0;
  public int itemResource;
  public int dropDownResource;
  public CatalogFilter filter;
  /**
   * Snapshot of items taken on the first filtering pass.
   */
  public ArrayList<T> allValues;

  /**
   * Guards creation of the snapshot and the recent-selection query.
   */
  public final Object lock = new Object();
  public LayoutInflater inflater;

  public CatalogAdapter(Context context, List<T> items) {
    this.inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Normal and dropdown rows share the platform's one-line dropdown layout.
    this.itemResource = this.dropDownResource = android.R.layout.simple_dropdown_item_1line;
    this.items = items;
    this.textViewResourceId = 0;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    return createViewFromResource(position, convertView, parent, itemResource);
  }

  public final View createViewFromResource(int position, View convertView,
      ViewGroup parent, int resource) {
    View view;
    TextView text;

    // A recycled convertView is reused as is, so it must come from the same layout.
    if (convertView == null) {
      view = inflater.inflate(resource, parent, false);
    } else {
      view = convertView;
    }

    try {
      if (textViewResourceId == 0) {
        // If no custom field is assigned, assume the whole resource is a
        // TextView
        text = (TextView) view;
      } else {
        // Otherwise, find the TextView field within the layout
        text = (TextView) view.findViewById(textViewResourceId);
      }
    } catch (ClassCastException e) {
      throw new IllegalStateException(
          "ArrayAdapter requires the resource ID to be a TextView", e);
    }
    T item = getItem(position);
    // An SpbmItem shows its catalog name; a String "tea" shows "tea"; an Integer 5 shows "5".
    text.setText((item instanceof SpbmItem) ? ((SpbmItem) item)
        .getCatalog_name() : ((item instanceof CharSequence) ? (CharSequence) item
        : item.toString()));

    return view;
  }

  @Override
  public final void notifyDataSetChanged() {
    super.notifyDataSetChanged();
  }

  @Override
  public final T getItem(int position) {
    return items.get(position);
  }

  @Override
  public final long getItemId(int position) {
    // Ids equal positions, so they change whenever filtering replaces items.
    return position;
  }

  @Override
  public final View getDropDownView(int position, View convertView, ViewGroup parent) {
    return createViewFromResource(position, convertView, parent,
        dropDownResource);
  }

  @Override
  public final Filter getFilter() {
    // Created once and reused for every later call.
    if (filter == null) {
      filter = new CatalogFilter();
    }
    return filter;
  }

  @Override
  public final int getCount() {
    return items == null ? 0 : items.size();
  }

  public final class CatalogFilter extends Filter {

    @Override
    public final FilterResults performFiltering(CharSequence prefix) {
      FilterResults results = new FilterResults();

      // Filtering runs off the UI thread, so the snapshot is created under the lock.
      if (allValues == null) {
        synchronized (lock) {
          allValues = new ArrayList<T>(items);
        }
      }

      if (prefix == null || prefix.length() == 0) {
        // No prefix: show the catalog items of the most recent selections
        List<SpbmSelectedItem> dataList = null;
        synchronized (lock) {
          QueryBuilder<SpbmSelectedItem> qb = DaoRepository.getInstance().spbmSelectedDao
              .queryBuilder();
          // The raw fragment also carries the ordering and limit, giving at most the 20 newest
          // selection rows by _id.
          qb.where(new WhereCondition.StringCondition("\"CATALOG_NAME\" NOT NULL ORDER BY \"_id\" DESC  LIMIT 20"));
          dataList = qb.count() == 0 ? null : qb.list();
          // Copying then clearing leaves an empty list to fill.
          ArrayList<T> values = new ArrayList<T>(allValues);
          values.clear();

          if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
              // Codes with no matching catalog item are skipped, so fewer than 20 items can
              // result.
              SpbmItem item = DaoRepository.getInstance().findSpbmItemByCatalogCode("" + dataList.get(i).getSpbmCode());
              if (item != null) {
                values.add((T) item);
              }
            }
          }

          results.values = values;
          results.count = values.size();
        }
      } else {
        String prefixString = prefix.toString();

        allValues.size();

        QueryBuilder<SpbmItem> qb = DaoRepository.getInstance().spbmItemDao
            .queryBuilder();
        // Only leaf items match: no children and Has_sub_catalog "N". Prefix "ab" becomes the
        // pattern "%ab%".
        qb.where(qb.and(SpbmItemDao.Properties.Chidren.isNull(), SpbmItemDao.Properties.Has_sub_catalog.eq("N"),
            SpbmItemDao.Properties.Catalog_name.like("%" + prefixString + "%")));
        @SuppressWarnings("unchecked")
        ArrayList<T> values = (ArrayList<T>) ((qb.count() == 0) ? null : qb.list());
        // An empty query result falls back to the keyword search.
        if (values == null) {
          values = (ArrayList<T>) DaoRepository.getInstance()
              .searchSpbmItemsByKeyword(prefixString);
        }

        if (values == null) {
          results.values = null;
          results.count = 0;
        } else {
          results.values = values;
          results.count = values.size();
        }

        // A null list is published with count zero.
        results.values = values;
        results.count = values == null ? 0 : values.size();
      }
      return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
      if (results != null) {
        items = (List<T>) results.values;
        // A non-empty result refreshes the rows; an empty one marks the data invalid.
        if (results.count > 0) {
          notifyDataSetChanged();
        } else {
          notifyDataSetInvalidated();
        }
      }
    }

  }

}
