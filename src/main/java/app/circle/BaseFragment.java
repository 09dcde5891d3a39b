/*
 * Base fragment that the circle screens extend. It keeps the inflater handed to onCreateView so
 * inflateView can use it later. It also passes loading-dialog requests to the host activity when
 * that activity implements DialogHost. The click, view-click and dismiss callbacks, and
 * needsLogin, are empty or fixed defaults that subclasses may override.
 */
package app.circle;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jl.shop.R;
import com.jl.sh1.application.AppContext;
import com.jl.sh1.ui.dialog.DialogHost;
import com.zxw.zxw_xinge.view.LoadingDialog;

import app.ui.callback.ViewClickListener;

public class BaseFragment extends Fragment implements View.OnClickListener, ViewClickListener {

    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    /**
     * Static, so one value is shared by every fragment in the process, not kept per instance; it
     * starts at TYPE_ZERO.
     */
    public static int sSelectedTab = TYPE_ZERO;

    protected LayoutInflater mInflater;

    /**
     * Casts the activity's Application to AppContext; getActivity() is null while the fragment is
     * detached, so this call needs an attached fragment.
     */
    public AppContext getAppContext() {
        return (AppContext) getActivity().getApplication();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept for inflateView; until onCreateView has run, mInflater is null and inflateView
        // cannot work.
        mInflater = inflater;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The default of 0 means no content layout; subclasses override it to supply one.
     */
    protected int getContentLayoutId() {
        return 0;
    }

    protected View inflateView(int resId) {
        // A null root means the inflated view's own layout parameters are not applied until a
        // caller adds it to a parent.
        return this.mInflater.inflate(resId, null);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onViewClick(View v) {

    }

    public boolean needsLogin() {
        return false;
    }

    protected void dismissLoadingDialog() {
        FragmentActivity activity = getActivity();
        // Does nothing when the host activity does not implement DialogHost.
        if (activity instanceof DialogHost) {
            ((DialogHost) activity).hideLoadingDialog();
        }
    }

    protected LoadingDialog showLoadingDialog() {
        // Uses the shared loading string resource as the dialog message.
        return showLoadingDialog(R.string.loading);
    }

    protected LoadingDialog showLoadingDialog(int resid) {
        FragmentActivity activity = getActivity();
        if (activity instanceof DialogHost) {
            return ((DialogHost) activity).showLoadingDialog(resid);
        }
        // Returns null when the host is not a DialogHost, so callers must allow for a missing
        // dialog.
        return null;
    }

    protected LoadingDialog showLoadingDialog(String message) {
        FragmentActivity activity = getActivity();
        if (activity instanceof DialogHost) {
            return ((DialogHost) activity).showLoadingDialog(message);
        }
        return null;
    }

    @Override
    public void onDismiss() {

    }
}
