/*
 * Fetches the theme list for one txtAbrdDt value and exposes the reply as a nested tree of
 * Gson-mapped classes. setRequest stores a ThemeListRequest, executeDao sends its four values to
 * ThemeService.getThemeList and hands the result to processDomain, and getResponse returns it
 * afterwards. The reply nests ThemeListResponse, then GoodInfos, then a list of GoodInfo, each
 * holding a PsgInfos with its list of PsgInfo.
 */
package com.renbevan.renbevan.dao.theme;

import com.google.gson.annotations.SerializedName;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.dao.KTCommonDao;
import com.renbevan.renbevan.dao.KTCommonRequest;
import com.renbevan.renbevan.domain.KTCommonDomain;

import java.util.List;

public class ThemeListDao extends KTCommonDao {
	private ThemeListRequest mRequest;
	private ThemeListResponse mResponse;

	@Override
	protected void executeDao() {
		// Must run after setRequest; before that mRequest is null and the getter calls throw.
		// mResponse is assigned before processDomain, so getResponse sees the reply even if
		// processDomain throws.
		mResponse = getRestAdapterBuilder().build()
				.create(ThemeService.class)
				.getThemeList(mRequest.getDevice(),
						mRequest.getVersion(),
						mRequest.getKey(),
						mRequest.getTxtAbrdDt());
		
		processDomain(mResponse);
	}

	@Override
	public int getId() {
		return R.id.dao_theme_list;
	}
	
	public ThemeListResponse getResponse() {
		return mResponse;
	}
	
	public void setRequest(ThemeListRequest mRequest) {
		this.mRequest = mRequest;
	}

	/**
	 * One entry of the "gd_info" array; each field is filled from the JSON key named in its
	 * annotation, and keys missing from the reply leave the field null.
	 */
	public class GoodInfo {
		@SerializedName("h_cnd_flg_disc_nm")
		private String h_cnd_flg_disc_nm;
		@SerializedName("h_cnd_flg_disc_no")
		private String h_cnd_flg_disc_no;
		@SerializedName("ln1_dsc_cont")
		private String ln1_dsc_cont;
		@SerializedName("psg_infos")
		private PsgInfos psgInfos;
		
		public String getH_cnd_flg_disc_nm() {
			return h_cnd_flg_disc_nm;
		}

		public String getH_cnd_flg_disc_no() {
			return h_cnd_flg_disc_no;
		}

		public String getLn1_dsc_cont() {
			return ln1_dsc_cont;
		}

		public PsgInfos getPsgInfos() {
			return psgInfos;
		}
	}

	public class GoodInfos {
		@SerializedName("gd_info")
		private List<GoodInfo> goodInfoList;

		public List<GoodInfo> getGoodInfoList() {
			return goodInfoList;
		}
	}

	public class PsgInfo {
		@SerializedName("h_cls_prnb")
		private String h_cls_prnb;
		@SerializedName("h_dcnt_knd_cd")
		private String h_dcnt_knd_cd;
		@SerializedName("h_st_prnb")
		private String h_st_prnb;
		
		public String getH_cls_prnb() {
			return h_cls_prnb;
		}

		public String getH_dcnt_knd_cd() {
			return h_dcnt_knd_cd;
		}

		public String getH_st_prnb() {
			return h_st_prnb;
		}
	}

	/**
	 * Counts are held as strings, so a caller must parse h_min_cnt and h_max_cnt before comparing
	 * them numerically.
	 */
	public class PsgInfos {
		@SerializedName("h_chtn_allw_flg")
		private String h_chtn_allw_flg;
		@SerializedName("h_max_cnt")
		private String h_max_cnt;
		@SerializedName("h_min_cnt")
		private String h_min_cnt;
		@SerializedName("psg_info")
		private List<PsgInfo> psgInfoList;

		public String getH_chtn_allw_flg() {
			return h_chtn_allw_flg;
		}

		public String getH_max_cnt() {
			return h_max_cnt;
		}

		public String getH_min_cnt() {
			return h_min_cnt;
		}

		public List<PsgInfo> getPsgInfoList() {
			return psgInfoList;
		}
	}

	public class ThemeListRequest extends KTCommonRequest {
		private String txtAbrdDt;

		public String getTxtAbrdDt() {
			return txtAbrdDt;
		}

		public void setTxtAbrdDt(String txtAbrdDt) {
			this.txtAbrdDt = txtAbrdDt;
		}
	}

	public class ThemeListResponse extends KTCommonDomain {
		@SerializedName("gd_infos")
		private GoodInfos gdInfos;
		@SerializedName("h_fmly_guide")
		private String h_fmly_guide;

		public GoodInfos getGdInfos() {
			return gdInfos;
		}

		public String getH_fmly_guide() {
			return h_fmly_guide;
		}
	}
}
