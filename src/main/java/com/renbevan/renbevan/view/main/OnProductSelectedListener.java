package com.renbevan.renbevan.view.main;

import com.renbevan.renbevan.dao.common.AppDataDao.AppDataResponse.Product;

/**
 * OnProductSelectedListener
 * <li>설명 :  메인 상품정보를 선택했을 때의 Interface
 */
public interface OnProductSelectedListener {
    /**
     * onProductSelected
     * <li>설명 :  상품이 선택되었을 때 호출된다.
     * @param product
     */
    public void onProductSelected(Product product);
}
