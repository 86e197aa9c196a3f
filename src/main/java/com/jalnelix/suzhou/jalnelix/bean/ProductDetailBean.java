/*
 * Holds one goods' detail under data: name, description, price, HTML introduction, the image list
 * and the product variants by id. Every DataBean field is a String, a List or a nested
 * Serializable class. Java serialization can therefore write the whole graph as long as the
 * runtime lists are serializable, as ArrayList is.
 */
package com.jalnelix.suzhou.jalnelix.bean;

import com.jalnelix.suzhou.framework.modle.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of queryGoodsInfo. DataBean goes into a Bundle, so it and its
 * element classes are Serializable.
 */
public class ProductDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Any field added here must be Serializable or transient, or writing this object into a Bundle
     * throws NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String name;
        private String description;
        /**
         * Kept as text, so a value such as "12.50" is shown exactly as sent.
         */
        private String price;
        // HTML, shown in a WebView
        private String introduction;
        /**
         * May be null or empty, so the first image is not guaranteed to exist.
         */
        private List<GoodsImgsBean> goodsImgs;
        /**
         * Variant ids as ints, the same type as PlaceOrderBean.OrderItem's productId, so a value
         * can be copied across without conversion.
         */
        private List<ProductsBean> products;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public List<GoodsImgsBean> getGoodsImgs() {
            return goodsImgs;
        }

        public void setGoodsImgs(List<GoodsImgsBean> goodsImgs) {
            this.goodsImgs = goodsImgs;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        public static class GoodsImgsBean implements Serializable {

            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        public static class ProductsBean implements Serializable {

            private int productId;

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }
        }
    }
}
