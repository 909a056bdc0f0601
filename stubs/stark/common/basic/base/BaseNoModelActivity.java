package stark.common.basic.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.reflect.ParameterizedType;

/**
 * Stand-in for the maker's base screen: inflates the layout that onCreate() names, binds it into
 * mDataBinding through the binding class that the type argument names, then calls initView and
 * initData. Clicks hand on to onClickCallback, item clicks to onItemClickCallback.
 */
public abstract class BaseNoModelActivity<T extends ViewDataBinding> extends Activity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    protected T mDataBinding;
    protected Context mContext;
    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mDataBinding = bind(getClass(), getLayoutInflater().inflate(onCreate(), null));
        setContentView(mDataBinding.getRoot());
        initView();
        initData();
    }

    /** Builds the binding that screen's type argument names, through its constructor (View). */
    @SuppressWarnings("unchecked")
    static <T> T bind(Class<?> screen, View root) {
        try {
            Class<T> type = (Class<T>) ((ParameterizedType) screen.getGenericSuperclass()).getActualTypeArguments()[0];
            return type.getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public abstract int onCreate();

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onClick(View v) {
        onClickCallback(v);
    }

    public void onClickCallback(View v) {
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        onItemClickCallback(adapter, view, position);
    }

    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    public void showDialog(String text) {
        mLoadingDialog = ProgressDialog.show(this, null, text, true, false);
    }

    public void dismissDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
