package com.renbevan.renbevan.view.cart;

/**
 * Keeps the fragment's checkStates in step with the adapter flag that was just toggled.
 * checkStates must use the same positions as the adapter.
 */
class CartFragmentCheckListener implements OnCheckChangedListener {

    final CartFragment fragment;

    CartFragmentCheckListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckChanged(int position) {
        // 체크 상태 반전
        if(fragment.checkStates[position]) {
            fragment.checkStates[position] = false;
        } else {
            fragment.checkStates[position] = true;
        }

        //1.체크된 값에 대한 금액 계산
        int amount = fragment.adapter.getCheckedTotalAmount();
        //2.금액 업데이트
        fragment.updateTotalPrice(amount);

        //전체 체크 유무에 따라서 전체 체크박스 on/off
        fragment.updateHeaderCheck(fragment.checkStates);
    }
}
