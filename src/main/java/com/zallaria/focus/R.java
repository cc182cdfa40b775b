package com.zallaria.focus;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int balance=0x7f020000;
        public static final int balance_button=0x7f020001;
        public static final int bg=0x7f020002;
        public static final int birthday=0x7f020003;
        public static final int calander=0x7f020004;
        public static final int callbackground=0x7f020005;
        public static final int custmer_buttons=0x7f020006;
        public static final int directory_icon=0x7f020007;
        public static final int directory_up=0x7f020008;
        public static final int due=0x7f020009;
        public static final int file_icon=0x7f02000a;
        public static final int ic_launcher=0x7f02000b;
        public static final int import2=0x7f02000c;
        public static final int money=0x7f02000d;
        public static final int rec_button=0x7f02000e;
        public static final int reminder=0x7f02000f;
        public static final int search=0x7f020010;
    }
    public static final class id {
        public static final int TextView01=0x7f05000d;
        public static final int TextView02=0x7f05000e;
        public static final int TextViewDate=0x7f05000f;
        public static final int button1=0x7f05000a;
        public static final int button2=0x7f050016;
        public static final int button3=0x7f050017;
        public static final int button4=0x7f050018;
        public static final int button5=0x7f05001a;
        public static final int button6=0x7f050019;
        public static final int dd=0x7f05001b;
        public static final int deleteapp=0x7f05001d;
        public static final int editText1=0x7f050007;
        public static final int editText2=0x7f050012;
        public static final int edittext_keyword=0x7f050001;
        public static final int fd_Icon1=0x7f05000c;
        public static final int imageButton1=0x7f05001f;
        public static final int linearLayout1=0x7f050010;
        public static final int listView1=0x7f050000;
        public static final int relativeLayout1=0x7f050011;
        public static final int relativeLayout2=0x7f050020;
        public static final int search=0x7f05001e;
        public static final int synch=0x7f05001c;
        public static final int tableLayout1=0x7f050003;
        public static final int tableRow1=0x7f050004;
        public static final int tableRow2=0x7f050006;
        public static final int tableRow3=0x7f050009;
        public static final int tableRow4=0x7f050008;
        public static final int textView1=0x7f050005;
        public static final int textView2=0x7f050002;
        public static final int textView3=0x7f05000b;
        public static final int textView4=0x7f050013;
        public static final int textView5=0x7f050014;
        public static final int textView6=0x7f050015;
    }
    public static final class layout {
        public static final int birthday=0x7f030000;
        public static final int city_search_layout=0x7f030001;
        public static final int codevalidate=0x7f030002;
        public static final int file_view=0x7f030003;
        public static final int ledgerbyid=0x7f030004;
        public static final int main=0x7f030005;
        public static final int menu_date=0x7f030006;
        public static final int menu_main=0x7f030007;
        public static final int menu_searchbtn=0x7f030008;
        public static final int menu_student=0x7f030009;
        public static final int recbyid=0x7f03000a;
        public static final int search_layout=0x7f03000b;
        public static final int studentlist=0x7f03000c;
        public static final int view_birthday=0x7f03000d;
        public static final int view_ledger_footer=0x7f03000e;
        public static final int view_legderbyid=0x7f03000f;
        public static final int view_list=0x7f030010;
        public static final int view_recbyid=0x7f030011;
        public static final int view_temp=0x7f030012;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
    }
}
