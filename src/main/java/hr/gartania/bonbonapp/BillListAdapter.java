/*
 * Renders each Bill as a list row and starts the payment flow for the bill whose pay button is
 * tapped. getView fills a freshly inflated row with name, due date and amount texts, then sets the
 * paid, partial-payment, PDF and payment-error sections from the bill's flags. The pay button's
 * listener reads the wallet id and buyer email from the hosting RacuniActivity. If that activity's
 * wallet call has not finished, the listener installs a callback as the call's delegate, and the
 * same step runs once the data arrives. That step either shows the email dialog when the email is
 * invalid or opens DoplataRacunaActivity with the bill serialized to JSON.
 */
package hr.gartania.bonbonapp;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hr.gartania.bonbonapp.model.CallApi;
import hr.gartania.bonbonapp.model.profile.bill.Bill;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BillListAdapter extends ArrayAdapter<Bill> {
	/**
	 * This is the same list handed to the ArrayAdapter superclass, so the positions getView
	 * receives index straight into it.
	 */
	private List<Bill> bills;
	Context context;
	/**
	 * Not shown in the row; it is passed on with the bill to the email dialog or the payment
	 * screen.
	 */
	String currency;
	public BillListAdapter(Context context, List<Bill> bills, String currency) {
		// Resource id 0 is passed because getView inflates its own layout rather than using the
		// superclass's.
		super(context, 0, bills);
		this.bills = bills;
		this.context = context;
		this.currency = currency;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Bill item = bills.get(position);

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The row is inflated again on every call, so every view's visibility is set in both
		// branches below; nothing depends on a previous bill's state.
		convertView = inflater.inflate(R.layout.list_view_racun, null);
		TextView opisR = (TextView) convertView.findViewById(R.id.textViewRacun1);
		opisR.setText(item.getName());
		TextView datumR = (TextView) convertView.findViewById(R.id.textViewRacun2);
		datumR.setText(item.getDueDate());
		TextView iznosR = (TextView) convertView.findViewById(R.id.textViewRacun3);
		TextView partR = (TextView) convertView.findViewById(R.id.textViewRacun3_1);
		iznosR.setText(item.getToPayAmount() + " kn");
		// The amount text is settled by the branches below: a paid bill shows the paid amount, an
		// unpaid one the current amount, and a partial payment sets the current amount again.
		iznosR.setText(item.getAmount().getSapCurrentAmountDisplay());
		TextView msgInfo = (TextView) convertView.findViewById(R.id.textViewRacun4);

		// An eRacun id of 0 hides the PDF section; INVISIBLE rather than GONE keeps its space, so
		// the row layout does not shift between bills.
		if (item.getERacunId()==0) {
			convertView.findViewById(R.id.rlPDF).setVisibility(View.INVISIBLE);
		} else {
			convertView.findViewById(R.id.rlPDF).setVisibility(View.VISIBLE);
		}
		// A paid flag of exactly 1 shows the check icon and hides both pay rows; any other value
		// is treated as unpaid.
		if(item.getAmount().getPaidFlag() == 1){
			iznosR.setText(item.getAmount().getSapPaidAmountDisplay());
			((ImageView)convertView.findViewById(R.id.imgRacunPaid)).setImageResource(R.drawable.ic_check_black_24dp);
			convertView.findViewById(R.id.llPay).setVisibility(View.GONE);
			convertView.findViewById(R.id.llPayMar).setVisibility(View.GONE);
		}else{
			((ImageView)convertView.findViewById(R.id.imgRacunPaid)).setImageResource(R.drawable.ic_upozorenje);
			iznosR.setText(item.getAmount().getSapCurrentAmountDisplay());
			convertView.findViewById(R.id.llPay).setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.llPayMar).setVisibility(View.VISIBLE);
		}
		// Only the first payment-info entry is read, so the list must hold at least one element.
		// An apiError of 0 shows the normal pay button; any other value shows the error button
		// carrying the server's error text.
		if(item.getPaymentInfo().get(0).getApiError()==0) {
			convertView.findViewById(R.id.llBtnPayInvoiceError).setVisibility(View.GONE);
			convertView.findViewById(R.id.llBtnPayInvoice).setVisibility(View.VISIBLE);
			TextView txtPayInvoice = (TextView)convertView.findViewById(R.id.tvBtnPayInvoice);
			UiHelper.applyFontWithPrefText(getContext(), txtPayInvoice, "Medium", 14, 0, 0, 0, 0, "lbl_shopBillBtn", true);
		} else {
			convertView.findViewById(R.id.llBtnPayInvoiceError).setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.llBtnPayInvoice).setVisibility(View.GONE);
			TextView txtPayInvoice = (TextView)convertView.findViewById(R.id.tvBtnPayInvoiceError);
			UiHelper.applyFontWithPrefText(getContext(), txtPayInvoice, "Medium", 16, 0, 0, 0, 0, "lbl_shopBillBtnError", true);
			txtPayInvoice.setText(item.getPaymentInfo().get(0).getTextApiError());
		}
		// This runs after the paid check, so with both flags at 1 the amount view ends up with the
		// current amount while the paid amount moves to the small partial text.
		if 	(item.getAmount().getPartiallyPaidFlag() == 1){
			partR.setText(item.getAmount().getSapPaidAmountDisplay());
			partR.setVisibility(View.VISIBLE);
			iznosR.setText(item.getAmount().getSapCurrentAmountDisplay());
			convertView.findViewById(R.id.imgRacunPaid2).setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.llPartBill).setVisibility(View.VISIBLE);
			UiHelper.applyFontWithInsets(getContext(), iznosR, "Regular", 14, 0, 0, 0, 20);
		}else {
			partR.setVisibility(View.GONE);
			convertView.findViewById(R.id.imgRacunPaid2).setVisibility(View.GONE);
			convertView.findViewById(R.id.llPartBill).setVisibility(View.GONE);
			UiHelper.applyFontWithSize(getContext(), iznosR, "Regular", 14, 0, 20);
		}
		UiHelper.applyFontWithSize(getContext(), opisR, "Medium", 14, 0, 20);
		UiHelper.applyFontWithSize(getContext(), datumR, "Regular", 14, 0, 20);
		UiHelper.applyFontWithInsets(getContext(), partR, "Regular", 11, 0, 0, 0, 0);
		UiHelper.applyFontWithBoolean(getContext(), msgInfo, "Medium", 12, 0, 20, false);

		// Only the normal pay button gets a listener; the error button is left without one.
		convertView.findViewById(R.id.llBtnPayInvoice).setOnClickListener(new BillClickListener(this, item));
		return convertView;
	}

	class BillClickListener implements View.OnClickListener {
		final BillListAdapter adapter;
		final Bill bill;

		BillClickListener(BillListAdapter adapter, Bill bill) {
			this.adapter = adapter;
			this.bill = bill;
		}

		@Override
		public void onClick(View view) {
			// The cast requires that the adapter was built with a RacuniActivity as its context;
			// any other context throws ClassCastException on the first tap.
			final RacuniActivity activity = (RacuniActivity) this.adapter.context;
			Log.i("apidbg",activity.walletCall.getStatus().toString());
			// Both PENDING and RUNNING land here. Assigning the delegate replaces any callback an
			// earlier tap set, so when the call returns, the flow continues only for the bill
			// tapped last.
			if (activity.walletCall.getStatus() != AsyncTask.Status.FINISHED) {
				// wallet data is still loading; continue once the call delivers its result
				activity.loadingPanel.setVisibility(View.VISIBLE);
				activity.walletCall.delegate = new BillPaymentCallback(this, activity);
			} else {
				if (!UiHelper.isValidEmail(activity.buyerEmail)) {
					// The email dialog receives the wallet id, the bill and the currency, so the
					// flow can continue once an email is entered.
					UiHelper.showEmailBillDialog(this.adapter.context, false, activity.walletId, activity.buyerEmail, this.bill, 0, "", "", 0, "", this.adapter.currency);
				} else {
					Intent i = new Intent(this.adapter.context, DoplataRacunaActivity.class);
					i.putExtra("email", activity.buyerEmail);
					i.putExtra("clientToken", activity.walletId);
					Gson mapper = new Gson();
					// The bill crosses to the next activity as a Gson JSON string, so the receiver
					// must deserialize it back into a Bill.
					i.putExtra("bill", mapper.toJson(this.bill));
					i.putExtra("currency", this.adapter.currency);
					this.adapter.context.startActivity(i);
				}
			}
		}

		/**
		 * Runs the deferred half of onClick once the wallet call delivers its result, first
		 * copying the wallet id and email into the activity.
		 */
		class BillPaymentCallback implements CallApi.AsyncResponse {
			final BillClickListener clickListener;
			final RacuniActivity activity;

			BillPaymentCallback(BillClickListener clickListener, RacuniActivity activity) {
				this.clickListener = clickListener;
				this.activity = activity;
			}

			@Override
			public void processFinish(JSONObject json, boolean success) {
				Log.i("apidbg","delegated");
				// The loading panel is hidden before parsing, so it is dismissed even when the
				// JSON lacks the expected keys.
				activity.loadingPanel.setVisibility(View.GONE);
				// If "data" is missing, neither field changes. If only "buyer_data" is missing,
				// walletId is updated and buyerEmail keeps its old value. In both cases the
				// exception is only printed and the email check below still runs.
				try {
					activity.walletId = json.getJSONObject("data").getString("walletId");
					activity.buyerEmail = json.getJSONObject("buyer_data").getString("buyer_email");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// This is the same decision as in onClick, now made with the freshly loaded wallet
				// id and email.
				if (!UiHelper.isValidEmail(activity.buyerEmail)) {
					UiHelper.showEmailBillDialog(this.clickListener.adapter.context, false, activity.walletId, activity.buyerEmail, this.clickListener.bill, 0, "", "", 0, "", this.clickListener.adapter.currency);
				} else {
					Intent i = new Intent(this.clickListener.adapter.context, DoplataRacunaActivity.class);
					i.putExtra("email", activity.buyerEmail);
					i.putExtra("clientToken", activity.walletId);
					Gson mapper = new Gson();
					i.putExtra("bill", mapper.toJson(this.clickListener.bill));
					i.putExtra("currency", this.clickListener.adapter.currency);
					this.clickListener.adapter.context.startActivity(i);
				}
			}
		}
	}

}
