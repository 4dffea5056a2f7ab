/*
 * Lets the user choose a seat direction, option and location, or instead a special room type, and
 * hands the choice back to the calling screen as an activity result. initHelpers reads the current
 * choice from the launching Intent and wires each row of check boxes and frames into a
 * SeatTypeSelector. It then adapts the layout for two goods numbers and for special room data
 * passed as JSON, and restoreSelections marks the incoming choice. onClick keeps a special room
 * apart from the other three groups: a normal pick clears the special room group, and a special
 * room pick resets the others to their defaults. The confirm button writes the selections back
 * under the same extra keys that initHelpers reads, then finishes.
 */
package com.renbevan.renbevan.view.reservation;

import app.util.StringUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.constants.KTCode;
import com.renbevan.renbevan.constants.KTCode.SeatType.SpecialRoom;
import com.renbevan.renbevan.dao.reservation.TourTrainInfoDao.SeatInfo;
import com.renbevan.renbevan.dao.reservation.TourTrainInfoDao.SeatInfos;
import com.renbevan.renbevan.dao.reservation.TourTrainInfoDao.TourTrainInfoResponse;
import com.renbevan.renbevan.util2.JsonUtil;
import com.renbevan.renbevan.view.common.BaseActivity;

import java.util.List;

public class SeatTypeActivity extends BaseActivity {

    /**
     * Current choices, loaded from the Intent in initHelpers and overwritten from the selector
     * groups on confirm; specialRoom alone may stay null, meaning no special room is chosen.
     */
    private KTCode.SeatType.Direction direction;
    private KTCode.SeatType.Option option;
    private KTCode.SeatType.SpecialRoom specialRoom;
    private KTCode.SeatType.Location location;
    private SeatTypeViews views;
    /**
     * One selector per row; the array order given to each in initHelpers is what the position
     * numbers in restoreSelections refer to.
     */
    private SeatTypeSelector directionGroup;
    private SeatTypeSelector optionGroup;
    private SeatTypeSelector locationGroup;
    private SeatTypeSelector specialRoomGroup;
    private String goodNumber;
    /**
     * Raw JSON of the tour train info, parsed once in initHelpers to label the special room slots.
     */
    private String specialRoomResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before SeatTypeViews is built and before initHelpers calls
        // findViewById on it.
        setContentView(R.layout.activity_seat_type);
        views = new SeatTypeViews(this, this);
        initHelpers(savedInstanceState);
        onSessionEnd();
    }

    /**
     * Empty override, so the call at the end of onCreate has no effect here.
     */
    @Override
    public void onSessionEnd() {}

    protected void initHelpers(Bundle bundle) {
        setTitleWithClose(getResources().getString(R.string.title_seat_type));

        // A missing extra yields null, which the check below uses to fall back to defaults.
        direction = (KTCode.SeatType.Direction) getIntent().getSerializableExtra("seat_type_direction");
        option = (KTCode.SeatType.Option) getIntent().getSerializableExtra("seat_type_option");
        specialRoom = (KTCode.SeatType.SpecialRoom) getIntent().getSerializableExtra("seat_type_special");
        location = (KTCode.SeatType.Location) getIntent().getSerializableExtra("seat_type_location");
        // specialRoom is not part of the check, but it is reset too: if the caller sends a
        // direction and an option but no location, all three become DEFAULT and any special room
        // sent is dropped.
        if (direction == null || option == null || location == null) {
            direction = KTCode.SeatType.Direction.DEFAULT;
            option = KTCode.SeatType.Option.DEFAULT;
            specialRoom = null;
            location = KTCode.SeatType.Location.DEFAULT;
        }

        directionGroup = new SeatTypeSelector(this);
        // Check box i and frame i must describe the same choice, because selection code checks box
        // i and draws its highlight on frame i.
        directionGroup.setCheckBoxes(new CheckBox[]{ views.directionDefault, views.directionRight, views.directionReverse });
        directionGroup.setFrames(new View[]{ views.layoutDirectionDefault, views.layoutDirectionRight, views.layoutDirectionReverse });

        optionGroup = new SeatTypeSelector(this);
        optionGroup.setCheckBoxes(new CheckBox[]{ views.optionDefault, views.optionKids, views.optionNotebook, views.optionWheelchair, views.optionAutoWheelchair,
                    views.option2Floor, views.optionBike });
        optionGroup.setFrames(new View[]{ views.layoutOptionDefault, views.layoutOptionKids, views.layoutOptionNotebook, views.layoutOptionWheelchair, views.layoutOptionAutoWheelchair,
                    views.layoutOption2Floor, views.layoutOptionBike });

        specialRoomGroup = new SeatTypeSelector(this);
        specialRoomGroup.setCheckBoxes(new CheckBox[]{ views.specialType1, views.specialType2, views.specialType3, views.specialType4 });
        specialRoomGroup.setFrames(new View[]{ views.layoutSpecialType1, views.layoutSpecialType2, views.layoutSpecialType3, views.layoutSpecialType4 });

        locationGroup = new SeatTypeSelector(this);
        locationGroup.setCheckBoxes(new CheckBox[]{ views.locationDefault, views.locationOnePerson, views.locationWindow, views.locationInner });
        locationGroup.setFrames(new View[]{ views.layoutLocationDefault, views.layoutLocationOnePerson, views.layoutLocationWindow, views.layoutLocationInner });

        //소아, 노트북, 휠체어 조건, 2층석 조건 예외처리
        goodNumber = getIntent().getStringExtra("good_number");
        // For these two goods numbers, kids, notebook and wheelchair become INVISIBLE, so their
        // space is kept, while the second floor row becomes GONE, so its space collapses; their
        // check boxes stay in optionGroup.
        if (!StringUtil.isEmpty(goodNumber)
            && ("B131209001GY".equals(goodNumber) || "B121410002GY".equals(goodNumber))) {

            findViewById(R.id.seat_type_linear_option_kids).setVisibility(View.INVISIBLE);
            findViewById(R.id.seat_type_txt_option_kids).setVisibility(View.INVISIBLE);
            findViewById(R.id.seat_type_linear_option_notebook).setVisibility(View.INVISIBLE);
            findViewById(R.id.seat_type_txt_option_notebook).setVisibility(View.INVISIBLE);
            findViewById(R.id.seat_type_linear_option_wheelchair).setVisibility(View.INVISIBLE);
            findViewById(R.id.seat_type_txt_option_wheelchair).setVisibility(View.INVISIBLE);
            findViewById(R.id.seat_type_linear_option_second).setVisibility(View.GONE);
            findViewById(R.id.seat_type_linear_txt_option_second).setVisibility(View.GONE);
        } 
        
        // 특실 객실타입 정보에 따라 항목 이름과 그림을 표시
        specialRoomResponse = getIntent().getStringExtra("special_room_response");
        // Null only when the caller sent no such extra; no parse happens then and the special room
        // menu stays as the layout defines it.
        if (specialRoomResponse != null) {
        	TourTrainInfoResponse tourTrainInfoResponse = 
        			JsonUtil.fromJson(specialRoomResponse, TourTrainInfoResponse.class);
        	if ( tourTrainInfoResponse != null ) {
        		SeatInfos seatInfos = tourTrainInfoResponse.getSeatInfos();
        		if (seatInfos != null) {
        			List<SeatInfo> seatInfoList = seatInfos.getSeatInfoList();
        			if (seatInfoList != null) {
        				// Bounded by both sizes, so with six seat infos and four check boxes only
        				// the first four entries are used, and a shorter list leaves the trailing
        				// slots unlabelled.
        				for (int i = 0; i < seatInfoList.size() && i < specialRoomGroup.getCheckBoxes().length; i++) {
        					String seatTypeCode = seatInfoList.get(i).getH_seat_att_cd();
        					String seatTypeName = seatInfoList.get(i).getH_sgr_nm();
        					
        					// Entries missing either the code or the name are skipped, so that
        					// slot gets no image, name, icon or code tag.
        					if(!StringUtil.isEmpty(seatTypeCode) 
        							&& !StringUtil.isEmpty(seatTypeName)){
        						// Children of imgSpecial and nameSpecial are matched to check box
        						// i by index.
        						views.imgSpecial.getChildAt(i).setVisibility(View.VISIBLE);
        						((TextView)views.nameSpecial.getChildAt(i)).setVisibility(View.VISIBLE);
        						((TextView)views.nameSpecial.getChildAt(i)).setText(seatTypeName);
        						// 가족석 
        						if(SpecialRoom.FAMILY.getCode().equals(seatTypeCode)){
        							// The icon is chosen by the seat code; an unknown code keeps
        							// the check box's current drawable but still gets its name and
        							// tag below.
        							specialRoomGroup.getCheckBoxes()[i].setCompoundDrawablesWithIntrinsicBounds(R.drawable.r_seat_option_08, 0, 0, 0);
        							// 커플석
        						} else if(SpecialRoom.COUPLE.getCode().equals(seatTypeCode)){
        							specialRoomGroup.getCheckBoxes()[i].setCompoundDrawablesWithIntrinsicBounds(R.drawable.r_seat_option_09, 0, 0, 0);
        							// 가족실
        						} else if(SpecialRoom.FAMILY_ROOM.getCode().equals(seatTypeCode)){
        							specialRoomGroup.getCheckBoxes()[i].setCompoundDrawablesWithIntrinsicBounds(R.drawable.r_seat_option_010, 0, 0, 0);
        							// 온돌
        						} else if(SpecialRoom.ONDOL.getCode().equals(seatTypeCode)){
        							specialRoomGroup.getCheckBoxes()[i].setCompoundDrawablesWithIntrinsicBounds(R.drawable.r_seat_option_011, 0, 0, 0);
        						}
        						
        						// restoreSelections later reads this tag to find the box matching
        						// the incoming specialRoom code, so the tag must be set before it
        						// runs.
        						specialRoomGroup.getCheckBoxes()[i].setTag(R.id.tagid_seat_code_special, seatTypeCode);
        					}
        				}
        			}
        		}
        	}
        	// Shown whenever the extra was present, even if parsing returned null or the list was
        	// empty.
        	views.menuSpecial.setVisibility(View.VISIBLE);
        }
        
        // Runs last so the special room tags set above already exist.
        restoreSelections();
    }

    /**
     * Checks the box and draws the highlight overlay on the frame for each incoming choice;
     * direction, option and location always mark exactly one slot, while the special room marks
     * only slots whose tag matches.
     */
    private void restoreSelections() {
        if (directionGroup != null) {
            CheckBox[] checkBoxes = directionGroup.getCheckBoxes();
            // Starts at 0 so an enum value not listed below falls back to the first slot, the
            // default one.
            int position = 0;
            switch (direction) {
            case DEFAULT:
                position = 0;
                break;

            case RIGHT:
                position = 1;
                break;

            case REVERSE:
                position = 2;
                break;

            default:
                break;
            }

            // The same position indexes both arrays, so the check box and its frame light up
            // together.
            checkBoxes[position].setChecked(true);
            ((FrameLayout) directionGroup.getFrames()[position]).setForeground(getResources().getDrawable(R.drawable.r_choic_seat));
        }

        if (optionGroup != null) {
            CheckBox[] checkBoxes = optionGroup.getCheckBoxes();
            int position = 0;
            // Position is the index in the seven-element array passed to optionGroup; SECOND_FLOOR
            // maps to 5 even when that row is GONE.
            switch (option) {
            case DEFAULT:
                position = 0;
                break;

            case WITH_CHILD:
                position = 1;
                break;

            case NOTEBOOK:
                position = 2;
                break;

            case WHEELCHAIR:
                position = 3;
                break;

            case AUTO_WHEELCHAIR:
                position = 4;
                break;

            case SECOND_FLOOR:
                position = 5;
                break;

            case BICYCLE:
                position = 6;
                break;

            default:
                break;
            }

            checkBoxes[position].setChecked(true);
            ((FrameLayout) optionGroup.getFrames()[position]).setForeground(getResources().getDrawable(R.drawable.r_choic_seat));
        }

        // 선택된 특실 객실타입을 복원한다.
        if (specialRoomGroup != null) {
            CheckBox[] checkBoxes = specialRoomGroup.getCheckBoxes();

            // A null specialRoom leaves every special room box unchecked; untagged boxes give a
            // null tag, which never equals a code.
            if (specialRoom != null) {
                for (int i = 0; i < checkBoxes.length; i++) {

                    String seatTypeCode = (String) checkBoxes[i].getTag(R.id.tagid_seat_code_special);
                    // If the response listed the same code twice, each matching box is checked.
                    if (specialRoom.getCode().equals(seatTypeCode)) {
                        checkBoxes[i].setChecked(true);
                        ((FrameLayout) specialRoomGroup.getFrames()[i]).setForeground(getResources().getDrawable(R.drawable.r_choic_seat));
                    }
                }
            }
        }

        if (locationGroup != null) {
            CheckBox[] checkBoxes = locationGroup.getCheckBoxes();
            int position = 0;
            // Indexes follow the four-element location array, so WINDOW maps to slot 2.
            switch (location) {
            case DEFAULT:
                position = 0;
                break;

            case ALONE:
                position = 1;
                break;

            case WINDOW:
                position = 2;
                break;

            case INNER:
                position = 3;
                break;

            default:
                break;
            }

            checkBoxes[position].setChecked(true);
            ((FrameLayout) locationGroup.getFrames()[position]).setForeground(getResources().getDrawable(R.drawable.r_choic_seat));
        }
    }

    
    /**
     * Puts direction, option and location back on their default slots; it leaves the special room
     * group alone, and every caller clears that group right after.
     */
    private void resetDefaults() {
    	directionGroup.clearSelection();
    	optionGroup.clearSelection();
    	locationGroup.clearSelection();
    	
    	// 좌석옵션
    	highlightOption(views.directionDefault, (FrameLayout) views.layoutDirectionDefault);
    	highlightOption(views.optionDefault, (FrameLayout) views.layoutOptionDefault);
    	highlightOption(views.locationDefault, (FrameLayout) views.layoutLocationDefault);
    	
    }
    
    /**
     * Marks one choice: the frame gets the selection overlay and the box is checked; callers clear
     * the group first so only one slot per group stays marked.
     */
    private void highlightOption(CheckBox button, FrameLayout frame) {
    	frame.setForeground(getResources().getDrawable(R.drawable.r_choic_seat));
        button.setChecked(true);
    }

    /**
     * v is the tapped frame, so it is cast to FrameLayout to draw the overlay; its id decides
     * which check box goes with it.
     */
    public void onClick(View v) {
        switch (v.getId()) {
        // 선호좌석설정 화면 방향
        case R.id.seat_type_layout_direction_default:
        	// The special room group is cleared on every direction, option and location pick, so a
        	// normal preference and a special room are never selected at once.
        	directionGroup.clearSelection();
        	specialRoomGroup.clearSelection();
        	highlightOption(views.directionDefault, (FrameLayout) v);
            
            break;
        case R.id.seat_type_layout_direction_right:
        	directionGroup.clearSelection();
        	specialRoomGroup.clearSelection();
            highlightOption(views.directionRight, (FrameLayout) v);
            
            break;
        case R.id.seat_type_layout_direction_reverse:
        	directionGroup.clearSelection();
        	specialRoomGroup.clearSelection();
            highlightOption(views.directionReverse, (FrameLayout) v);
            
            break;

        // 선호좌석설정 좌석옵션
        case R.id.seat_type_layout_option_default:
        	optionGroup.clearSelection();
        	specialRoomGroup.clearSelection();
            highlightOption(views.optionDefault, (FrameLayout) v);
            break;
        case R.id.seat_type_layout_option_kids:
        	optionGroup.clearSelection();
        	specialRoomGroup.clearSelection();
            highlightOption(views.optionKids, (FrameLayout) v);
            
            break;
        case R.id.seat_type_layout_option_notebook:
        	optionGroup.clearSelection();
        	specialRoomGroup.clearSelection();
            highlightOption(views.optionNotebook, (FrameLayout) v);
            
            break;
        case R.id.seat_type_layout_option_wheelchair:
        	optionGroup.clearSelection();
        	specialRoomGroup.clearSelection();
            highlightOption(views.optionWheelchair, (FrameLayout) v);
            break;
        case R.id.seat_type_layout_option_autowheelchair:
        	optionGroup.clearSelection();
        	specialRoomGroup.clearSelection();
            highlightOption(views.optionAutoWheelchair, (FrameLayout) v);
            
            break;
        case R.id.seat_type_layout_option_2floor:
        	optionGroup.clearSelection();
        	specialRoomGroup.clearSelection();
            highlightOption(views.option2Floor, (FrameLayout) v);
            
            break;
        case R.id.seat_type_layout_option_bike:
        	optionGroup.clearSelection();
        	specialRoomGroup.clearSelection();
            highlightOption(views.optionBike, (FrameLayout) v);
            
            break;

            // 객실타입: 이미 선택된 항목을 다시 누르면 선택 해제
        case R.id.seat_type_layout_special_type1:
        	// Tapping an already checked special room only unchecks it and removes its overlay;
        	// the other groups stay as the earlier reset left them, on their defaults.
        	if (views.specialType1.isChecked()) {
        		((FrameLayout) v).setForeground(null);
        		views.specialType1.setChecked(false);
        	} else {
        		// Choosing special type 1 while, say, the bike option is marked moves the option
        		// row back to default, clears any other special room, then marks type 1.
        		resetDefaults();
        		specialRoomGroup.clearSelection();
        		highlightOption(views.specialType1, (FrameLayout) v);	
        	}
        	break;
        case R.id.seat_type_layout_special_type2:
        	if (views.specialType2.isChecked()) {
        		((FrameLayout) v).setForeground(null);
        		views.specialType2.setChecked(false);
        	} else {
        		resetDefaults();
        		specialRoomGroup.clearSelection();
        		highlightOption(views.specialType2, (FrameLayout) v);
        	}
        	break;
        case R.id.seat_type_layout_special_type3:
        	if (views.specialType3.isChecked()) {
        		((FrameLayout) v).setForeground(null);
        		views.specialType3.setChecked(false);
        	} else {
        		resetDefaults();
        		specialRoomGroup.clearSelection();
        		highlightOption(views.specialType3, (FrameLayout) v);
        	}
        	break;
        case R.id.seat_type_layout_special_type4:
        	if (views.specialType4.isChecked()) {
        		((FrameLayout) v).setForeground(null);
        		views.specialType4.setChecked(false);
        	} else {
        		resetDefaults();
        		specialRoomGroup.clearSelection();
        		highlightOption(views.specialType4, (FrameLayout) v);
        	}
        	break;
            
            //선호좌석설정 좌석위치
        case R.id.seat_type_layout_location_default:
        	locationGroup.clearSelection();
        	specialRoomGroup.clearSelection();
            highlightOption(views.locationDefault, (FrameLayout) v);
            
            break;
        case R.id.seat_type_layout_location_oneperson:
            locationGroup.clearSelection();
            specialRoomGroup.clearSelection();
            highlightOption(views.locationOnePerson, (FrameLayout) v);
            
            break;
        case R.id.seat_type_layout_location_window:
        	locationGroup.clearSelection();
        	specialRoomGroup.clearSelection();
            highlightOption(views.locationWindow, (FrameLayout) v);
            break;
        case R.id.seat_type_layout_location_inner:
        	locationGroup.clearSelection();
        	specialRoomGroup.clearSelection();
            highlightOption(views.locationInner, (FrameLayout) v);
            
            break;
        
        case R.id.person_number_btn_input:
            // Each group is asked for its current selection; the values replace the fields loaded
            // in initHelpers.
            direction = directionGroup.getSelectedDirection();
            option = optionGroup.getSelectedOption();
            specialRoom = specialRoomGroup.getSelectedSpecialRoom();
            location = locationGroup.getSelectedLocation();

            Intent i = new Intent();
            // Keys match those read in initHelpers, so the caller can pass this result back in to
            // reopen the screen on the same choice.
            i.putExtra("seat_type_direction", direction);
            i.putExtra("seat_type_option", option);
            i.putExtra("seat_type_location", location);
            i.putExtra("seat_type_special", specialRoom);
            // RESULT_OK is only set here; leaving the screen any other way sends no result extras.
            setResult(RESULT_OK, i);
            finish();
            break;

        default:
            break;
        }
    }
    
}
