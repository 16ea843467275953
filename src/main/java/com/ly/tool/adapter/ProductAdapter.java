/*
 * Binds a list of ProductVO entries to item_product rows and keeps a single selection. Tapping a
 * row clears the checked flag on every product, checks the tapped one, stores it as
 * selectedProduct and redraws the whole list. Each bound row takes its background and text colours
 * from the product's checked flag. It shows the feature summary followed by "会员", the price, and a
 * struck-through original price. The list is held by reference, so the checked flags are written
 * into the caller's ProductVO objects.
 */
package com.ly.tool.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ly.tool.R;
import com.ly.tool.net.common.vo.ProductFeatureVO;
import com.ly.tool.net.common.vo.ProductVO;
import com.ly.tool.util.ArrayStream;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final Callback callback;

    /**
     * Kept as given to setProducts rather than copied; while null the adapter reports zero items
     * and clearChecked does nothing.
     */
    private List<ProductVO> products;
    /**
     * Set by a row tap or by setSelectedProduct; the setter only stores the value and neither
     * changes a checked flag nor redraws.
     */
    private ProductVO selectedProduct;

    public ProductAdapter(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    private void clearChecked() {
        if (products == null) return;
        for (ProductVO product : products)
            product.setChecked(false);
    }

    /**
     * Builds one line per feature, joined with newlines, so two features give two lines of text in
     * the time field.
     */
    private String buildFeatureText(ProductVO product) {
        return ArrayStream
            .of(product.getProductFeatures())
            .map(ProductAdapter::describeFeature)
            .join("\n");
    }

    /**
     * The amount part comes first, then the expiry part, with no separator. For example, amount 5
     * with amount desc A, plus length 30 with unit desc B, yields "5A30B". A feature with neither
     * limit reads "永久" (permanent).
     */
    private static String describeFeature(ProductFeatureVO feature) {
        StringBuilder text = new StringBuilder();
        if (feature.isLimitAmount())
            text.append(feature.getAmount()).append(feature.getAmountDesc());

        if (feature.isLimitExpireTime())
            text.append(feature.getExpireLength()).append(feature.getExpireUnit().getDesc());

        if (!feature.isLimitAmount() && !feature.isLimitExpireTime())
            text.append("永久");

        return text.toString();
    }

    public ProductVO getSelectedProduct() {
        return selectedProduct;
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    /**
     * Returns this for chaining; the row only looks selected if the product's own checked flag is
     * also set.
     */
    public ProductAdapter setSelectedProduct(ProductVO selectedProduct) {
        this.selectedProduct = selectedProduct; return this;
    }

    public ProductAdapter setProducts(List<ProductVO> products) {
        this.products = products;
        // Uses a full refresh because the new list may differ from the old one in size and order.
        notifyDataSetChanged();
        return this;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Any exception while binding, such as a null price, is printed and leaves the recycled
        // row showing its earlier content.
        try {
            ViewHolder vh = (ViewHolder) holder;
            ProductVO product = products.get(position);
            // Checked rows get the selected background, white time text and green money and unit
            // text; other rows get the default background and dark text.
            vh.root.setBackgroundResource(product.getChecked() ? R.drawable.item_pay_selected
                : R.drawable.item_pay_default);
            vh.timeText.setTextColor(Color.parseColor(product.getChecked() ? "#FFFFFF"
                : "#99293333"));
            vh.moneyText.setTextColor(product.getChecked() ? Color.parseColor("#098616")
                : Color.parseColor("#293333"));
            vh.unitText.setTextColor(product.getChecked() ? Color.parseColor("#098616")
                : Color.parseColor("#293333"));
            String vipTimeStr = buildFeatureText(product) + "会员";
            vh.timeText.setText(vipTimeStr);
            vh.moneyText.setText(product.getPrice().toPlainString());
            vh.originalPriceText.setText("原价" + product.getOldPrice().toPlainString());
            // Paint.setFlags replaces all the paint's flags with the strike-through flag alone
            // rather than adding it to them.
            vh.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
        int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_product, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final View root;
        private final TextView timeText;
        private final TextView moneyText;
        private final TextView unitText;
        private final TextView originalPriceText;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.itemRoot);
            timeText = itemView.findViewById(R.id.tvTime);
            moneyText = itemView.findViewById(R.id.tvMoney);
            unitText = itemView.findViewById(R.id.tvUnit);
            originalPriceText = itemView.findViewById(R.id.tvOriginalPrice);
            // The holder only becomes the click listener when the inflated view has none yet.
            if (!itemView.hasOnClickListeners())
                itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap before the list is laid out again has no position yet; the selection stays.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // 清除其他选中
            clearChecked();
            // 设置当前选中
            selectedProduct = products.get(getAdapterPosition());
            selectedProduct.setChecked(true);
            // A full redraw is needed so that both the previously checked row and the newly
            // checked one repaint.
            notifyDataSetChanged();
        }

    }

    public interface Callback {

    }

}
