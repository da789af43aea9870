/*
 * Lists payment methods as rows, each with an image and a description. getView reuses recycled
 * rows through a ViewHolder kept in the view's tag. It derives an image URL from the method's own
 * URL, hands it to the ImageLoader and sets the text from getDescriptionES. Any exception while
 * binding is printed and the row is still returned.
 */
package com.renretix.listadapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renretix.R;
import com.renretix.models.models.payment.PaymentMethod;
import com.renretix.servicecore.internal.providers.ImageUrlProvider;
import com.renretix.utils.imageloader.ImageLoader;

import java.util.ArrayList;

public class CreditCardChooserAdapter extends ArrayAdapter<PaymentMethod> {
	Context context;
    DisplayMetrics metrics;
    Typeface light;
    private ImageUrlProvider imageUrlProvider;
    private ImageLoader imageLoader;

    /**
     * Fetched once in the constructor and reused for every inflated row.
     */
    private LayoutInflater inflater = null;

    public CreditCardChooserAdapter(final Activity context, final ArrayList<PaymentMethod> creditCards, final ImageLoader imageLoader, final ImageUrlProvider imageUrlProvider) {
		super(context, R.layout.credit_card_chooser_list_item, creditCards);
		this.context = context;
        this.imageLoader = imageLoader;
        this.imageUrlProvider = imageUrlProvider;
        metrics = context.getResources().getDisplayMetrics();
	    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

    static class ViewHolder
    {
        ImageView image;
        TextView description;
    }

    /**
     * Looks up the child views once per inflated row, so recycled rows skip findViewById.
     */
    private ViewHolder initViewHolder(final View view) {
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.image = (ImageView) view.findViewById(R.id.imageViewCreditCardChooserItem);
        viewHolder.description = (TextView) view.findViewById(R.id.textViewCreditCardChooserItem);
        final RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayoutCreditCardChooserItem);
        viewHolder.description.setTypeface(light);
        return viewHolder;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View vi = convertView;
        try {
            final PaymentMethod creditCard = getItem(position);

            final ViewHolder viewHolder;
            // A new row is inflated only when there is no recycled view. Its ViewHolder is stored
            // as the tag, and recycled views read it back from there.
            if(convertView==null) {
                vi = inflater.inflate(R.layout.credit_card_chooser_list_item, parent, false);
                viewHolder = initViewHolder(vi);
                vi.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) vi.getTag();
            }
            // String.replace swaps every ".png" for "-and.png" before the provider builds the URL,
            // so "visa.png" becomes "visa-and.png".
            this.imageLoader.load(imageUrlProvider.getDHOnlinePaymentMethodCheckout(creditCard.getImageURL().replace(".png", "-and.png"))).into(viewHolder.image);
            viewHolder.description.setText(creditCard.getDescriptionES());
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        return vi;
    }
}
