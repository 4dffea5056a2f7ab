/*
 * Builds a horizontal route strip from the ticket detail's ticket info list. It shows the
 * departure station and an arrow. It then shows either a single arrival station or, when there is
 * more than one entry, the first leg's transfer point, a second arrow and the second leg's
 * arrival. Station names pass through TextTruncator before display, and each station label takes
 * an equal share of the width. All children are added by buildRouteViews, which only appends, so
 * calling it again after construction would add a second set. Only the first two list entries are
 * read.
 */
package com.renbevan.renbevan.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.application.ticket.TextTruncator;
import com.renbevan.renbevan.constants.KTConst;
import com.renbevan.renbevan.constants.KTConst.TicketType;
import com.renbevan.renbevan.dao.ticket.TicketDetailDao.TicketDetailResponse;
import com.renbevan.renbevan.util2.FontUtil;
import com.renbevan.renbevan.vo.TicketInfo;

import app.util.StringUtil;

import java.util.List;

public class RouteView extends LinearLayout {


	private TicketDetailResponse detailResponse;
	private TicketType ticketType;
	
	/**
	 * In the layout editor the constructor returns before storing the fields, so nothing is built
	 * there; otherwise both fields must be set first because buildRouteViews reads them.
	 */
	public RouteView(Context context,TicketDetailResponse detailResponse,TicketType type) {
		super(context);
		
		if (isInEditMode()) {
            return;
        }
		this.ticketType = type;
		this.detailResponse = detailResponse;
		buildRouteViews(context);
	}
	
	
	/**
	 * The row takes full width, wraps its height and has zero weight in its own parent.
	 */
	public void buildRouteViews(Context context) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.f);
		setLayoutParams(layoutParams);	
		setOrientation(HORIZONTAL);
		
		// Index 0 is read unconditionally, so the list must hold at least one entry; an empty list
		// throws IndexOutOfBoundsException here.
		List<TicketInfo> ticketInfoList = detailResponse.getTicketInfos().getTicketInfoList();
		
		
		   String depaturePlace = ticketInfoList.get(0).getH_dpt_rs_stn_nm(); //출발역명
		   // An empty departure name skips both its label and the arrow after it, so the row then
		   // starts with an arrival label.
		   if(!StringUtil.isEmpty(depaturePlace)){
			    
			   TextView depatureTxt = new TextView(getContext());
				if(depatureTxt != null){		
					// Zero width with weight 1 makes each station label split the leftover width
					// evenly with the other labels, while the arrows keep their natural size.
					LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.f);
					textViewParams.gravity = Gravity.CENTER_VERTICAL;
					depatureTxt.setLayoutParams(textViewParams);
					depatureTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);			
					depatureTxt.setTypeface(FontUtil.loadTypeface(getContext()), Typeface.BOLD);				
					depatureTxt.setTextColor(Color.parseColor("#0397d6"));
					depatureTxt.setGravity(Gravity.CENTER);				
					depatureTxt.setText(TextTruncator.truncateByCharKind(depaturePlace));
				}
			
				addView(depatureTxt);
				
				ImageView arrowImage = new ImageView(getContext());
				
				if(arrowImage != null){		
					LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					imageViewParams.gravity = Gravity.CENTER;
					arrowImage.setLayoutParams(imageViewParams);				
					// Only GENERAL and COMMUTATION choose a drawable; any other type still adds
					// the ImageView, but with no image.
					if(KTConst.TicketType.GENERAL.equals(ticketType)){
						arrowImage.setImageResource(R.drawable.c_train_arrow_2);
					}else if(KTConst.TicketType.COMMUTATION.equals(ticketType)){
						arrowImage.setImageResource(R.drawable.c_arrow_03);
						
					}	
				}
				
				addView(arrowImage);	
		   }
		   
		   // Exactly one entry is a direct trip; any other size goes to the two-leg branch, which
		   // reads index 1 and ignores every entry after it.
		   if(ticketInfoList.size() == 1){
			   
			   String arrivePlace = ticketInfoList.get(0).getH_arv_rs_stn_nm(); //도착역명			   
			   if(!StringUtil.isEmpty(arrivePlace)) {
				   
				   TextView arriveTxt = new TextView(getContext());
					if(arriveTxt != null){		
						LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.f);
						textViewParams.gravity = Gravity.CENTER_VERTICAL;
						arriveTxt.setLayoutParams(textViewParams);
						arriveTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);			
						arriveTxt.setTypeface(FontUtil.loadTypeface(getContext()), Typeface.BOLD);				
						arriveTxt.setTextColor(Color.parseColor("#0397d6"));
						arriveTxt.setGravity(Gravity.CENTER);						
						arriveTxt.setText(TextTruncator.truncateByCharKind(arrivePlace));
					}
					
					addView(arriveTxt);
			   }														
		   }else{
			   
			    // 1구간
			    String arrivePlace = ticketInfoList.get(0).getH_arv_rs_stn_nm(); //도착역명
			    // The size is at least 2 here, because index 0 was already read and the size is
			    // not 1.
			    String depatureNextPlace = ticketInfoList.get(1).getH_dpt_rs_stn_nm();		    
			    // When the first leg's arrival is empty, its label and the second arrow are both
			    // skipped, leaving the second leg's arrival right after the first arrow.
			    if(!StringUtil.isEmpty(arrivePlace)){
			    	
			    	TextView arriveTxt = new TextView(getContext());
					if(arriveTxt != null){		
						LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.f);
						textViewParams.gravity = Gravity.CENTER_VERTICAL;
						arriveTxt.setLayoutParams(textViewParams);
						arriveTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);			
						arriveTxt.setTypeface(FontUtil.loadTypeface(getContext()), Typeface.BOLD);				
						arriveTxt.setTextColor(Color.parseColor("#0397d6"));
						arriveTxt.setGravity(Gravity.CENTER);;
						
						if(!StringUtil.isEmpty(depatureNextPlace)) {
						
							// A shared transfer station shows one name: if the first leg arrives
							// at X and the second departs X, the label is "X". Different stations
							// X and Y show "X" over "Y" at 16sp, so two lines fit in the same row.
							if(arrivePlace.equals(depatureNextPlace)){
								arriveTxt.setText(TextTruncator.truncateByCharKind(arrivePlace));
							}else{
								arriveTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
								String routeTxt = TextTruncator.truncateByCharKind(arrivePlace)+"\n"+TextTruncator.truncateByCharKind(depatureNextPlace);
								arriveTxt.setText(routeTxt);
							}

						}else {
							// An empty next-departure name falls back to the first leg's arrival
							// alone, at the standard 19sp.
							arriveTxt.setText(TextTruncator.truncateByCharKind(arrivePlace));
						}
					}
					
					addView(arriveTxt);
					
					ImageView arrowImage2 = new ImageView(getContext());
					if(arrowImage2 != null){		
						LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						imageViewParams.gravity = Gravity.CENTER;
						arrowImage2.setLayoutParams(imageViewParams);
						
						if(KTConst.TicketType.GENERAL.equals(ticketType)){
							arrowImage2.setImageResource(R.drawable.c_train_arrow_2);
						}else if(KTConst.TicketType.COMMUTATION.equals(ticketType)){
							arrowImage2.setImageResource(R.drawable.c_arrow_03);
						}	
					}			
					
					addView(arrowImage2);	
			    }
			    
			    // 2구간  
				String arrivePlace2 = ticketInfoList.get(1).getH_arv_rs_stn_nm(); //도착역명	
				// The second leg's arrival is shown whenever it is non-empty, whether or not the
				// first leg's label was added.
				if(!StringUtil.isEmpty(arrivePlace2)){
					
					TextView arriveTxt2 = new TextView(getContext());
					if(arriveTxt2 != null){		
						LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.f);
						textViewParams.gravity = Gravity.CENTER_VERTICAL;
						arriveTxt2.setLayoutParams(textViewParams);
						arriveTxt2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);			
						arriveTxt2.setTypeface(FontUtil.loadTypeface(getContext()), Typeface.BOLD);
						arriveTxt2.setTextColor(Color.parseColor("#0397d6"));
						arriveTxt2.setGravity(Gravity.CENTER);
						
						arriveTxt2.setText(TextTruncator.truncateByCharKind(arrivePlace2));
					}
					
					addView(arriveTxt2);
					
				}					

			}			
	   
		
	}
	

	
}
