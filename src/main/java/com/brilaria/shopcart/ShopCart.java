/*
 * Keeps a shopping cart as a map from goods ID to Cart entry, with one entry per distinct goods
 * item. addItem, updateItemCount, removeItem and clear change the map, and the summing methods
 * walk its entries to total price, market price and purchase count. The map is a public field and
 * is also handed out by getCart and replaced by setCart, so outside code can change it directly.
 */
package com.brilaria.shopcart;

import com.brilaria.dao.cartDAO.Cart;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <p/>
 * Description: 购物车实体类
 * </p>
 *
 */
public class ShopCart {
    /**
     * 存放购物车所有商品信息：dao中MAP
     */
    public Map<String, Cart> cart = new HashMap<String, Cart>();

    /*
       * 添加商品进购物车
       */
    public void addItem(Cart cartBean) {
        // 取出商品号
        if (cart.containsKey(cartBean.getGoods_id())) {
            // 如果此商品已经存在，那只要将数量加一即可
            Cart cartTemp = (Cart) cart.get(cartBean.getGoods_id());
            // A repeat add raises the stored entry's count by one and ignores the passed
            // cartBean's own count; for example, a stored count of 2 becomes 3.
            int buy_num = cartTemp.getBuy_num() + 1;// 累计数量
            cartTemp.setBuy_num(buy_num);
        } else {
            // 如果商品是第一添加，那么我们就保持新的Cart进cartItems;
            cart.put(cartBean.getGoods_id(), cartBean);
        }
    }

    /*
       * 修改商品数量
       */
    public void updateItemCount(String goods_id, int buy_num) {
        // A goods_id not in the cart is silently ignored, so nothing is added.
        if (cart.containsKey(goods_id) || cart.get(goods_id) != null) {
            Cart cartTemp = (Cart) cart.get(goods_id);
            cartTemp.setBuy_num(buy_num);
        }
    }

    /*
       * 删除商品项
       */
    public void removeItem(String goods_id) {
        if (cart.containsKey(goods_id) || cart.get(goods_id) != null) {
            cart.remove(goods_id);
        }
    }

    /*
       * 清空商品项
       */
    public void clear() {
        cart.clear();
    }

    /**
     * get/set
     *
     * @return Map<String, Cart>
     */
    public Map<String, Cart> getCart() {
        return cart;
    }

    public void setCart(Map<String, Cart> cart) {
        this.cart = cart;
    }

    /*
       * 返回总消费价格
       */
    public float getAllTotalPrice() {
        float total_price = 0;
        Iterator<Map.Entry<String, Cart>> it = cart.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Cart> entry = it.next();
            Cart tempMap = cart.get(entry.getKey().toString());
            // Sums each entry's stored total price as the Cart reports it; an empty cart returns
            // 0.
            total_price += tempMap.getTotal_price();
        }
        return total_price;
    }

    /*
       * 返回商品的市场价
       */
    public float getAllMarketPrice() {
        float market_price = 0;
        Iterator<Map.Entry<String, Cart>> it = cart.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Cart> entry = it.next();
            Cart tempMap = cart.get(entry.getKey().toString());
            market_price += tempMap.getMarketPrice();// 市场价格
        }
        return market_price;
    }

    /*
       * 返回商品总数
       */
    public int getTotalPerNum() {
        // Counts distinct goods IDs, not pieces: two of item A and one of item B give 2.
        return this.cart.size();
    }

    /*
       * 返回所有商品的购买件数
       */
    public int getAllGoodsNum() {
        int buy_num = 0;// 商品购买件数
        Iterator<Map.Entry<String, Cart>> it = cart.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Cart> entry = it.next();
            Cart tempMap = cart.get(entry.getKey().toString());
            // Adds the purchase counts, so two of item A and one of item B give 3.
            buy_num += tempMap.getBuy_num();// 对应购买件数
        }
        return buy_num;
    }

}
