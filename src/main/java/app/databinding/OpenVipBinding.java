package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.talvatro.erwofm.R;

/**
 * Binding of the open VIP screen (OpenVipActivity, activity_open_vip): the package list with its
 * state text and retry button, the tip row, the agreement check box and the pay button; header is
 * the included layout_open_vip_header.
 */
public final class OpenVipBinding {
    private final ConstraintLayout rootView;
    public final CheckBox agreeCheckBox;
    public final TextView btnPay;
    public final Button btnPackageRetry;
    public final Header header;
    public final ImageView ivTipIcon;
    public final RecyclerView rvPackages;
    public final Toolbar toolbar;
    public final TextView tvBenefitsTitle;
    public final TextView tvOpenVip;
    public final TextView tvPackageState;
    public final TextView tvSourceContext;
    public final TextView tvTip;

    public OpenVipBinding(ConstraintLayout root, CheckBox agreeCheckBox, TextView btnPay, Button btnPackageRetry, Header header,
            ImageView ivTipIcon, RecyclerView rvPackages, Toolbar toolbar, TextView tvBenefitsTitle, TextView tvOpenVip,
            TextView tvPackageState, TextView tvSourceContext, TextView tvTip) {
        this.rootView = root;
        this.agreeCheckBox = agreeCheckBox;
        this.btnPay = btnPay;
        this.btnPackageRetry = btnPackageRetry;
        this.header = header;
        this.ivTipIcon = ivTipIcon;
        this.rvPackages = rvPackages;
        this.toolbar = toolbar;
        this.tvBenefitsTitle = tvBenefitsTitle;
        this.tvOpenVip = tvOpenVip;
        this.tvPackageState = tvPackageState;
        this.tvSourceContext = tvSourceContext;
        this.tvTip = tvTip;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static OpenVipBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_open_vip, null, false));
    }

    public static OpenVipBinding bind(View rootView) {
        int id = R.id.agree_check_box;
        CheckBox agreeCheckBox = rootView.findViewById(id);
        if (agreeCheckBox != null) {
            id = R.id.btn_pay;
            TextView btnPay = rootView.findViewById(id);
            if (btnPay != null) {
                id = R.id.btn_package_retry;
                Button btnPackageRetry = rootView.findViewById(id);
                if (btnPackageRetry != null) {
                    id = R.id.header;
                    View headerRoot = rootView.findViewById(id);
                    if (headerRoot != null) {
                        Header header = Header.bind(headerRoot);
                        id = R.id.iv_tip_icon;
                        ImageView ivTipIcon = rootView.findViewById(id);
                        if (ivTipIcon != null) {
                            id = R.id.rv_packages;
                            RecyclerView rvPackages = rootView.findViewById(id);
                            if (rvPackages != null) {
                                id = R.id.toolbar;
                                Toolbar toolbar = rootView.findViewById(id);
                                if (toolbar != null) {
                                    id = R.id.tv_benefits_title;
                                    TextView tvBenefitsTitle = rootView.findViewById(id);
                                    if (tvBenefitsTitle != null) {
                                        id = R.id.tv_open_vip;
                                        TextView tvOpenVip = rootView.findViewById(id);
                                        if (tvOpenVip != null) {
                                            id = R.id.tv_package_state;
                                            TextView tvPackageState = rootView.findViewById(id);
                                            if (tvPackageState != null) {
                                                id = R.id.tv_source_context;
                                                TextView tvSourceContext = rootView.findViewById(id);
                                                if (tvSourceContext != null) {
                                                    id = R.id.tv_tip;
                                                    TextView tvTip = rootView.findViewById(id);
                                                    if (tvTip != null) {
                                                        return new OpenVipBinding((ConstraintLayout) rootView, agreeCheckBox, btnPay, btnPackageRetry, header,
                                                                ivTipIcon, rvPackages, toolbar, tvBenefitsTitle, tvOpenVip, tvPackageState, tvSourceContext, tvTip);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /** Binding of the included header (layout_open_vip_header): tvSubtitle counts what VIP unlocks. */
    public static final class Header {
        private final ConstraintLayout rootView;
        public final TextView tvSubtitle;

        public Header(ConstraintLayout root, TextView tvSubtitle) {
            this.rootView = root;
            this.tvSubtitle = tvSubtitle;
        }

        public ConstraintLayout getRoot() {
            return rootView;
        }

        public static Header bind(View rootView) {
            TextView tvSubtitle = rootView.findViewById(R.id.tv_subtitle);
            if (tvSubtitle == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_subtitle));
            }
            return new Header((ConstraintLayout) rootView, tvSubtitle);
        }
    }
}
