package com.zenlerex.main;

public final class R {
    public static final class animator {
        public static final int push_up_out=0x7f040000;
        public static final int slide_in_right=0x7f040001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int cover=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int icon256=0x7f020002;
        public static final int list14=0x7f020003;
        public static final int list15=0x7f020004;
        public static final int number1=0x7f020005;
        public static final int number1_=0x7f020006;
        public static final int number2=0x7f020007;
        public static final int number2_=0x7f020008;
        public static final int number3=0x7f020009;
        public static final int number3_=0x7f02000a;
        public static final int number4=0x7f02000b;
        public static final int number4_=0x7f02000c;
        public static final int number5=0x7f02000d;
        public static final int number5_=0x7f02000e;
        public static final int number6=0x7f02000f;
        public static final int number6_=0x7f020010;
        public static final int tolatin=0x7f020011;
        public static final int toleft=0x7f020012;
        public static final int toright=0x7f020013;
        public static final int tosound=0x7f020014;
    }
    public static final class id {
        public static final int imageSwitcher1=0x7f060007;
        public static final int imageView1=0x7f06000b;
        public static final int imageView2=0x7f060003;
        public static final int imageView3=0x7f06000c;
        public static final int imageView4=0x7f06000d;
        public static final int imageView5=0x7f06000e;
        public static final int imageView6=0x7f060013;
        public static final int imageView7=0x7f060014;
        public static final int linearLayout1=0x7f060000;
        public static final int linearLayout2=0x7f060008;
        public static final int linearLayout3=0x7f06000a;
        public static final int linearLayout4=0x7f060002;
        public static final int linearLayout5=0x7f060006;
        public static final int linearLayout6=0x7f060004;
        public static final int linearLayout7=0x7f060001;
        public static final int linearLayout8=0x7f06000f;
        public static final int tableLayout1=0x7f060010;
        public static final int tableRow1=0x7f060011;
        public static final int tableRow2=0x7f060012;
        public static final int textView1=0x7f060009;
        public static final int textView3=0x7f060005;
    }
    public static final class layout {
        public static final int latihan1=0x7f030000;
        public static final int latihan2=0x7f030001;
        public static final int latihan3=0x7f030002;
        public static final int latihan4=0x7f030003;
        public static final int latihan5=0x7f030004;
        public static final int latihan6=0x7f030005;
        public static final int main=0x7f030006;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
