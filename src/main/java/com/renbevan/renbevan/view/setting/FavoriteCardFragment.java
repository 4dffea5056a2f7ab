/*
 * Settings screen for saving favorite credit cards: a form in the list header collects a nickname,
 * four card number groups and an expiry month and year, and the list below shows the stored cards.
 * onCreateView builds the views, setupView then creates the adapter and wires the listeners, and
 * onSessionEnd fills the list from DatabaseManager. Saving runs a chain of checks, each one gated
 * on the previous one passing. It then encrypts the values with CryptoUtil, inserts the record and
 * puts it at the top of the list. Stored nicknames and numbers are decrypted for the duplicate
 * checks.
 */
package com.renbevan.renbevan.view.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.constants.KTConst;
import com.renbevan.renbevan.data.model.FavoriteCard;
import com.renbevan.renbevan.orm.DatabaseManager;
import com.renbevan.renbevan.util2.CryptoUtil;
import com.renbevan.renbevan.view.common.BaseScreenFragment;

import java.util.List;

import app.dialog.AlertDialogs;
import app.util.AndroidUtils;

public class FavoriteCardFragment extends BaseScreenFragment implements View.OnClickListener {

	/**
	 * Created in setupView; onSessionEnd and onClick both use it, so neither may run before
	 * setupView.
	 */
	private ItemListAdapter adapter;
	/**
	 * The header form views; they must exist before setupView runs, because it reads their list,
	 * button and edit fields.
	 */
	FavoriteCardViews viewHolder;
	
	@Override
	public void onSessionEnd() {
		// Replaces the list only when the database returns at least one card; on null or an empty
		// list the adapter keeps what it already shows.
		List<FavoriteCard> favoriteList = DatabaseManager.getInstance().getPassengers();
		if(favoriteList != null && favoriteList.size() > 0) {
			adapter.clear();
			adapter.addAll(favoriteList);
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_setting_listview, container, false);
		// Order matters: the holder is built first because setupView reads its fields, and
		// setupView creates the adapter that onSessionEnd fills.
		viewHolder = new FavoriteCardViews(this, view);
		setupView(view);
		onSessionEnd();
		return view;
	}

	protected View setupView(View view) {
		super.setupHeader("자주쓰는신용카드설정", view);
		
		adapter = new ItemListAdapter(getActivity(), R.layout.item_favorite_credit_card);
		viewHolder.listView.setAdapter(adapter);

		viewHolder.saveButton.setOnClickListener(this);
		
		// Each watcher moves focus to the next field when its own field reaches exactly its full
		// length: 4 characters for a number group and 2 for the month. Typing 1234 in the first
		// group jumps to the second.
		viewHolder.numberEdits.get(0).addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			public void afterTextChanged(Editable s) {
				String number1 = s.toString();
				if(number1.length() == 4) {
					viewHolder.numberEdits.get(1).requestFocus();
				}
			}
		});
		
		viewHolder.numberEdits.get(1).addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			public void afterTextChanged(Editable s) {
				String number2 = s.toString();
				if(number2.length() == 4) {
					viewHolder.numberEdits.get(2).requestFocus();					
				}
			}
		});
		
		viewHolder.numberEdits.get(2).addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			public void afterTextChanged(Editable s) {
				String number3 = s.toString();
				if(number3.length() == 4) {
					viewHolder.numberEdits.get(3).requestFocus();					
				}
			}
		});
		
		viewHolder.numberEdits.get(3).addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			public void afterTextChanged(Editable s) {
				String number4 = s.toString();
				if(number4.length() == 4) {
					viewHolder.validateMonthEdit.requestFocus();					
				}
			}
		});
		
		viewHolder.validateMonthEdit.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			public void afterTextChanged(Editable s) {
				String month = s.toString();
				if(month.length() == 2) {
					viewHolder.validateYearEdit.requestFocus();					
				}
			}
		});
		
		return view;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		
		case R.id.setting_btn_save:
			// The keyboard is hidden before any message dialog is shown.
			AndroidUtils.hideKeyboard(super.getView());
			try {
				// Cards already in the adapter count against KTConst.FAVORITE_CARD_CREDIT_LIMIT;
				// at or above the limit the save is refused before any check runs.
				if(adapter.getCount() < KTConst.FAVORITE_CARD_CREDIT_LIMIT) {
					
					// Each later check runs only while success is still true, so the first failing
					// check decides the message.
					boolean success = true;
					
					String nickname = viewHolder.nicknameEdit.getText().toString().trim();

					//카드별칭 viewHolder.nicknameEdit
					if(nickname.length() == 0) {
						success = false;
						AlertDialogs.showMessage(getActivity(), "카드별칭을 입력해 주세요.");
					}
					
					//신용카드번호 viewHolder.numberEdits
					if(success) {
						// Only the summed lengths of the four groups are checked. 1234, 5678, 9012
						// and 34 give 14 and pass, 13 characters are rejected, and any single
						// group may be short as long as the total reaches 14.
						int cardNumberLength = 0;
						for( EditText edit : viewHolder.numberEdits) {
							cardNumberLength += edit.getText().toString().length();
						}
	                    if(cardNumberLength < 14) {
	                    	success = false;
	                        AlertDialogs.showMessage(getActivity(), "신용카드 번호를 넣어주세요.(14~16자리)");
	                    }
	                }
					
					//유효기간 viewHolder.validateMonthEdit viewHolder.validateYearEdit
					if(success) {
						String monthYearText = viewHolder.validateMonthEdit.getText().toString();
	                    int monthYearNumber = 0;
	                    // An empty month field skips parsing and leaves 0, which the range check
	                    // below rejects; 07 parses to 7 and passes.
	                    if(monthYearText.length() > 0) {
	                        // A non-numeric month throws here, and the outer catch ends the save
	                        // with an error message.
	                        monthYearNumber = Integer.parseInt(monthYearText);
	                    } 
	                    String yearYearText = viewHolder.validateYearEdit.getText().toString();
					    // An empty month, a month outside 1 to 12 or a year shorter than 4
					    // characters is rejected.
					    if (monthYearText.length() == 0 || monthYearNumber < 1 || monthYearNumber > 12 || yearYearText.length() < 4) {
					    	success = false;
					    	AlertDialogs.showMessage(getActivity(), "유효기간을 확인해주세요.");
					    }
					}
					
					
					//전체 유효성검사
					
					if(success) {
						// Every stored card is decrypted and compared, and the loop stops at the
						// first match. The nickname is compared with the trimmed input, and the
						// number with the four groups joined without separators.
						List<FavoriteCard> passengers = DatabaseManager.getInstance().getPassengers();
						for(FavoriteCard favoriteCard : passengers) {
							//카드별칭 동일한 값 있는지 체크
							if(CryptoUtil.decrypt(favoriteCard.getNickname()).equals(nickname)) {
								success = false;
								AlertDialogs.showMessage(getActivity(), "동일한 카드별칭이 존재합니다.");
								break;
							}
							
							//카드번호 동일한 값 있는지 체크
							String cardNumber = viewHolder.getCardNumber();
							String oldNumber = CryptoUtil.decrypt(favoriteCard.getCardNumber());
							if(oldNumber.equals(cardNumber)) {
								success = false;
								AlertDialogs.showMessage(getActivity(), "동일한 카드번호가 존재합니다.");
								break;
							}
						}
					}
					

					// All four values are encrypted before the success test, so a failure inside
					// CryptoUtil here also lands in the catch below.
					String encNickname = CryptoUtil.encrypt(nickname);
					String encCardNumber = CryptoUtil.encrypt(viewHolder.getCardNumber());
					String encValidateMonth = CryptoUtil.encrypt(viewHolder.validateMonthEdit.getText().toString());
					String encValidateYear = CryptoUtil.encrypt(viewHolder.validateYearEdit.getText().toString());
					
					if(success) {
						FavoriteCard favoriteCard = new FavoriteCard();
						favoriteCard.setNickname(encNickname);
						favoriteCard.setCardNumber(encCardNumber);
						favoriteCard.setValidateMonth(encValidateMonth);
						favoriteCard.setValidateYear(encValidateYear);

                        // The row id returned by the insert is kept on the object, so a later
                        // delete by id targets this record.
                        long id = DatabaseManager.getInstance().insertPassenger(favoriteCard);
                        favoriteCard.setId(id);

						String format = nickname +"\n자주쓰는 신용카드로 저장되었습니다.";
						AlertDialogs.showMessage(getActivity(), format);

						// Inserted at index 0 so the new card shows first; onSessionEnd adds cards
						// in the order getPassengers returns them.
						adapter.insert(favoriteCard, 0);
						adapter.notifyDataSetChanged();
						// Inputs are cleared only after a successful save; on a failed check the
						// typed values stay for correction.
						viewHolder.clearInputs();
					}
				} else {
					AlertDialogs.showMessage(getActivity(), "자주쓰는 신용카드는 최대 3개까지 등록하실 수 있습니다.");
				}
			} catch(Exception e) {
				AlertDialogs.showMessage(getActivity(), "카드 정보를 저장하지 못했습니다.");
			}
			break;

		}
	}
	
}
