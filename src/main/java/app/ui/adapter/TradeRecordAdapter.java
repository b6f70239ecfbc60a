/*
 * Shows trade records as rows of remark, app, amount and time, separated by dividers. Each bind
 * fills the four texts from the record and hides the divider on the last row.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.paint.net.data.TradeRecordBean;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.ui.binding.ConstraintTextBinding;

import app.view.ViewUtilsKt;

public final class TradeRecordAdapter extends BaseAdapter {
	public TradeRecordAdapter(@NonNull Context context) {
		super(context);
	}

	@NonNull
	@Override
	public ConstraintTextBinding createBinding(@NonNull ViewGroup parent, int viewType) {
		return ConstraintTextBinding.inflate(LayoutInflater.from(getContext()), parent, false);
	}

	public void bindRecord(@NonNull DetailViewHolder holder, int position) {
		TradeRecordBean.TradeRecordData item = (TradeRecordBean.TradeRecordData) getItem(holder);
		View line = ((ConstraintTextBinding) holder.getBinding()).divider;
		// The last-row check uses the position at bind time, so it changes only when this row is
		// rebound. A row that stops being last keeps its hidden divider until then.
		boolean isNotLast = holder.getBindingAdapterPosition() != getItemCount() - 1;
		ViewUtilsKt.toggleVisibilityGone(line, isNotLast, 0L);
		((ConstraintTextBinding) holder.getBinding()).thirdText.setText(item.getRemark());
		((ConstraintTextBinding) holder.getBinding()).firstText.setText(item.getApp());
		((ConstraintTextBinding) holder.getBinding()).secondText.setText(item.getAmount());
		// The time is read as epoch milliseconds and printed with the device's default locale and
		// time zone. For example, 0 becomes 1970-01-01 00:00 in UTC.
		String formatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Long.valueOf(item.getTime()));
		((ConstraintTextBinding) holder.getBinding()).fourthText.setText(formatDate);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindRecord((DetailViewHolder) holder, position);
	}
}
