package org.branerix.flexlayout;

public final class R
{

    private R() {}

    public static final class id
    {

        private id() {}

        public static final int center = 0x7f090041;

        public static final int end = 0x7f09005d;

        public static final int horizontal = 0x7f090078;

        public static final int space_around = 0x7f0900f2;

        public static final int space_between = 0x7f0900f3;

        public static final int start = 0x7f0900fc;

        public static final int vertical = 0x7f09013d;

    }

    public static final class string
    {

        private string() {}

        public static final int app_name = 0x7f100025;

    }

    public static final class styleable
    {

        private styleable() {}

        public static final int[] FlexLayout = {
                0x7f040026, 0x7f040027, 0x7f040059, 0x7f0400c3, 0x7f04014e
        };

        /**
         * <p>This symbol is the offset for the {@link R.attr#align_content}
         * attribute's value.
         *
         * @see #FlexLayout_align_content
         */
        public static final int FlexLayout_align_content = 0;

        /**
         * <p>This symbol is the offset for the {@link R.attr#align_item}
         * attribute's value.
         *
         * @see #FlexLayout_align_item
         */
        public static final int FlexLayout_align_item = 1;

        /**
         * <p>This symbol is the offset for the {@link R.attr#col_gap}
         * attribute's value.
         *
         * @see #FlexLayout_col_gap
         */
        public static final int FlexLayout_col_gap = 2;

        /**
         * <p>This symbol is the offset for the {@link R.attr#justify_content}
         * attribute's value.
         *
         * @see #FlexLayout_justify_content
         */
        public static final int FlexLayout_justify_content = 3;

        /**
         * <p>This symbol is the offset for the {@link R.attr#row_gap}
         * attribute's value.
         *
         * @see #FlexLayout_row_gap
         */
        public static final int FlexLayout_row_gap = 4;

    }

    public static final class attr
    {

        private attr() {}

        public static final int align_content = 0x7f040026;

        public static final int align_item = 0x7f040027;

        public static final int col_gap = 0x7f040059;

        public static final int justify_content = 0x7f0400c3;

        public static final int orientation = 0x7f04012f;

        public static final int row_gap = 0x7f04014e;

    }

}
