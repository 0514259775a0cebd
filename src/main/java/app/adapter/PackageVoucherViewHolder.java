/*
 * Caches the views of one package voucher row and the purchasable it shows, all as public fields
 * the constructor leaves null. Badge, icon, name, description and price views sit beside a details
 * layout, two ticket views and two container layouts.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import coffee.fore2.fore.data.model.purchasable.PurchasableModel;
import coffee.fore2.fore.uiparts.PackageVoucherTicket;

public final class PackageVoucherViewHolder extends RecyclerView.ViewHolder {
    public ImageView badgeImage;
    public TextView descriptionText;
    public ImageView icon;
    public TextView nameText;
    public TextView priceText;
    public LinearLayout detailsLayout;
    public PurchasableModel purchasable;
    public PackageVoucherTicket firstTicket;
    public ConstraintLayout firstContainer;
    public PackageVoucherTicket secondTicket;
    public ConstraintLayout secondContainer;

    public PackageVoucherViewHolder(View view) { super(view); }
}
