/*
 * Fetches the Rsv history from the server and keeps the parsed reply. A caller hands over a
 * TicketRsvHistoryRequest with setRequest. executeDao then sends its device, version and key
 * through TicketService.getRsvHistory, stores the reply in mResponse and passes it to
 * processDomain, and getResponse returns it afterwards. The reply is read from jrny_infos as a
 * list of JrnyInfo entries, each holding acmp_infos and a train_infos list of TrainInfo.
 */
package com.renbevan.renbevan.dao.ticket;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;
import com.renbevan.renbevan.domain.ticket.TrainInfo;

import java.util.List;

/**
 * 예약 이력
 * @see R.id#dao_rsv_history
 * @see TicketService#getRsvHistory(String, String, String)
 * @see TicketRsvHistoryRequest
 * @see TicketRsvHistoryResponse
 */
public class TicketRsvHistoryDao extends KTCommonDao {
	/**
	 * Must be set through setRequest before executeDao runs, because executeDao reads it without a
	 * null check.
	 */
	private TicketRsvHistoryRequest mRequest;
	private TicketRsvHistoryResponse mResponse;

	public TicketRsvHistoryResponse getResponse() {
		return mResponse;
	}
	public void setRequest(TicketRsvHistoryRequest request) {
		this.mRequest = request;
	}
	@Override
	protected void executeDao() {
		// The service call returns its result directly, so it runs on the calling thread and
		// mResponse is assigned only once the reply is parsed; if the call throws, processDomain
		// is skipped and mResponse keeps its earlier value.
		mResponse = getRestAdapterBuilder().build().create(TicketService.class)
				.getRsvHistory(mRequest.getDevice(), mRequest.getVersion(), mRequest.getKey());
		processDomain(mResponse);
	}
	@Override
	public int getId() {
		return R.id.dao_rsv_history;
	}

	public class TicketRsvHistoryRequest extends KTCommonRequest {
	}

	public class TicketRsvHistoryResponse extends KTCommonDomain {

		@SerializedName("jrny_infos")
		private JrnyInfos jrnyInfos;

		public JrnyInfos getJrnyInfos() {
			return this.jrnyInfos;
		}

		public class AcmpInfo {
			@SerializedName("h_compa_cnt")
			private String h_compa_cnt;
		}

		public class AcmpInfos {
			@SerializedName("acmp_info")
			private List<AcmpInfo> acmpInfoList;

			public List<AcmpInfo> getAcmpInfoList() {
				return this.acmpInfoList;
			}
		}

		public class JrnyInfo {
			@SerializedName("acmp_infos")
			private AcmpInfos acmpInfos;

			@SerializedName("train_infos")
			private TrainInfos trainInfos;

			public TrainInfos getTrainInfos() {
				return this.trainInfos;
			}
		}

		public class JrnyInfos {
			@SerializedName("jrny_info")
			private List<JrnyInfo> jrnyInfoList;

			public List<JrnyInfo> getJrnyInfoList() {
				return this.jrnyInfoList;
			}
		}

		public class TrainInfos {
			@SerializedName("train_info")
			private List<TrainInfo> trainInfoList;

			public List<TrainInfo> getTrainInfoList() {
				return this.trainInfoList;
			}
		}
	}
}
