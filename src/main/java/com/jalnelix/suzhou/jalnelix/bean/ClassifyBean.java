/*
 * Models a two-level category tree. The outer list holds top-level Categorys, each with its own
 * image, name and list of ClassifyCategorys sub-categories. The outer class and Categorys both
 * have a field named categorys, with different element types, so the same key name appears at both
 * levels.
 */
package com.jalnelix.suzhou.jalnelix.bean;

import com.jalnelix.suzhou.framework.modle.BaseBean;

import java.util.List;

/**
 * Response of queryAllCategory. The list is the top-level "categorys", with no data wrapper.
 */
public class ClassifyBean extends BaseBean {

    /**
     * Top-level entries sit at the root. Unlike most responses here there is no data object in
     * between, so renaming this field changes the key looked up at the root.
     */
    private List<Categorys> categorys;

    public List<Categorys> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<Categorys> categorys) {
        this.categorys = categorys;
    }

    public static class Categorys {

        private String image;
        private String name;
        /**
         * Shares its key name with the outer list but holds sub-categories, not further Categorys,
         * so the tree is exactly two levels deep.
         */
        private List<ClassifyCategorys> categorys;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ClassifyCategorys> getCategorys() {
            return categorys;
        }

        public void setCategorys(List<ClassifyCategorys> categorys) {
            this.categorys = categorys;
        }

        /**
         * Sub-category; its id opens ClassifyProductActivity as "productId".
         */
        public static class ClassifyCategorys {

            /**
             * An int, so an absent id reads as 0 rather than null.
             */
            private int id;
            private String name;
            private String image;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
