// Stand-in for the mapper that the data binding compiler generates for the app
// (androidx.databinding.DataBinderMapperImpl, read by DataBindingUtil): layout id to binding class.
package androidx.databinding;

import android.view.View;

import com.bellaza.einvoice.R;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_account_register) {
            return create("binding.LoginBinding", component, view);
        }
        if (layoutId == R.layout.activity_modify_pwd) {
            return create("binding.LoginBinding2", component, view);
        }
        if (layoutId == R.layout.fragment_setting) {
            return create("binding.AccountInfoBinding", component, view);
        }
        if (layoutId == R.layout.fragment_home_page) {
            return create("binding.InvoiceQrBinding", component, view);
        }
        if (layoutId == R.layout.fragment_order_query) {
            return create("binding.InvoiceListBinding", component, view);
        }
        if (layoutId == R.layout.comn_layout_titlebar) {
            return create("binding.TitleBarBindingImpl", component, view);
        }
        if (layoutId == R.layout.fragment_issue) {
            return create("binding.GoodsIssueBinding", component, view);
        }
        if (layoutId == R.layout.fragment_single_goods_issue) {
            return create("binding.GoodsEditBinding", component, view);
        }
        if (layoutId == R.layout.fragment_multy_goods_issue) {
            return create("binding.IssueFormBinding", component, view);
        }
        return null;
    }

    /** By name, so this stand-in compiles before the app's binding classes. */
    private static ViewDataBinding create(String className, DataBindingComponent component, View view) {
        try {
            return (ViewDataBinding) Class.forName(className)
                    .getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot bind " + className, e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/activity_account_register_0".equals(tag)) {
            return R.layout.activity_account_register;
        }
        if ("layout/activity_modify_pwd_0".equals(tag)) {
            return R.layout.activity_modify_pwd;
        }
        if ("layout/fragment_setting_0".equals(tag)) {
            return R.layout.fragment_setting;
        }
        if ("layout/fragment_home_page_0".equals(tag)) {
            return R.layout.fragment_home_page;
        }
        if ("layout/fragment_order_query_0".equals(tag)) {
            return R.layout.fragment_order_query;
        }
        if ("layout/comn_layout_titlebar_0".equals(tag)) {
            return R.layout.comn_layout_titlebar;
        }
        if ("layout/fragment_issue_0".equals(tag)) {
            return R.layout.fragment_issue;
        }
        if ("layout/fragment_single_goods_issue_0".equals(tag)) {
            return R.layout.fragment_single_goods_issue;
        }
        if ("layout/fragment_multy_goods_issue_0".equals(tag)) {
            return R.layout.fragment_multy_goods_issue;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
