/*
 * Sends the nine CashReceiptRequest values, plus the device, version and key from KTCommonRequest,
 * to TicketService.getCashReceipt and keeps the reply. Callers create the request, fill it with
 * setters, pass it to setRequest and then let executeDao run; getResponse returns null until that
 * call has finished.
 */
package com.renbevan.renbevan.dao.ticket;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

public class CashReceiptDao extends KTCommonDao {
	private CashReceiptRequest mRequest;
	private CashReceiptResponse mResponse;
	
	@Override
	protected void executeDao() {
		// The arguments are positional, so their order here must match the parameter order of
		// getCashReceipt; swapping two String values still compiles but sends each value in the
		// other's place.
		mResponse = getRestAdapterBuilder()
				.build()
				.create(TicketService.class)
				.getCashReceipt(mRequest.getDevice(),
						mRequest.getVersion(),
						mRequest.getKey(),
						mRequest.getTxtJobId(),
						mRequest.getTxtTxnDv(),
						mRequest.getTxtAthnMtdCd(),
						mRequest.getTxtSelfPrt(),
						mRequest.getTxtRrn(),
						mRequest.getTxtCpNo(),
						mRequest.getTxtBzRegNo(),
						mRequest.getTxtTotTxnAmt(),
						mRequest.getTxtPnrNo());
		
		processDomain(mResponse);
	}

	@Override
	public int getId() {
		return R.id.dao_cash_receipt;
	}
	
	public CashReceiptResponse getResponse() {
		return mResponse;
	}
	
	public void setRequest(CashReceiptRequest mRequest) {
		this.mRequest = mRequest;
	}

	/**
	 * A non-static inner class, so an instance is made through an existing DAO, for example
	 * dao.new CashReceiptRequest(); every field is a String, including the total amount, so the
	 * caller formats numbers before setting them.
	 */
	public class CashReceiptRequest extends KTCommonRequest {
		private String txtJobId;
		private String txtTxnDv;
		private String txtAthnMtdCd;
		private String txtSelfPrt;
		private String txtRrn;
		private String txtCpNo;
		private String txtBzRegNo;
		private String txtTotTxnAmt;
		private String txtPnrNo;
		
		public String getTxtAthnMtdCd() {
			return txtAthnMtdCd;
		}

		public String getTxtBzRegNo() {
			return txtBzRegNo;
		}

		public String getTxtCpNo() {
			return txtCpNo;
		}

		public String getTxtJobId() {
			return txtJobId;
		}

		public String getTxtPnrNo() {
			return txtPnrNo;
		}

		public String getTxtRrn() {
			return txtRrn;
		}

		public String getTxtSelfPrt() {
			return txtSelfPrt;
		}

		public String getTxtTotTxnAmt() {
			return txtTotTxnAmt;
		}

		public String getTxtTxnDv() {
			return txtTxnDv;
		}

		public void setTxtAthnMtdCd(String txtAthnMtdCd) {
			this.txtAthnMtdCd = txtAthnMtdCd;
		}

		public void setTxtBzRegNo(String txtBzRegNo) {
			this.txtBzRegNo = txtBzRegNo;
		}

		public void setTxtCpNo(String txtCpNo) {
			this.txtCpNo = txtCpNo;
		}

		public void setTxtJobId(String txtJobId) {
			this.txtJobId = txtJobId;
		}

		public void setTxtPnrNo(String txtPnrNo) {
			this.txtPnrNo = txtPnrNo;
		}

		public void setTxtRrn(String txtRrn) {
			this.txtRrn = txtRrn;
		}

		public void setTxtSelfPrt(String txtSelfPrt) {
			this.txtSelfPrt = txtSelfPrt;
		}

		public void setTxtTotTxnAmt(String txtTotTxnAmt) {
			this.txtTotTxnAmt = txtTotTxnAmt;
		}

		public void setTxtTxnDv(String txtTxnDv) {
			this.txtTxnDv = txtTxnDv;
		}
	}

	/**
	 * Holds only the "stns" value, kept as an untyped Gson JsonElement tree so any JSON shape
	 * under that key can be read without a fixed class.
	 */
	public class CashReceiptResponse extends KTCommonDomain {
		@SerializedName("stns")
		private JsonElement stns;
	}
}
