/*
 * Static catalogues of fixed choices: four keyed option lists built from KeyValuePair entries and
 * one list of Gift objects filled positionally. Each getter builds and returns a fresh ArrayList
 * on every call, so a caller may add, remove or reorder entries without affecting what later
 * callers receive. Labels are Vietnamese display text written with base letters followed by
 * combining diacritic marks, and keys are plain ASCII.
 */
package com.eldarex.gapnhauvn.data;

import com.eldarex.gapnhauvn.obj.Gift;
import com.eldarex.gapnhauvn.obj.KeyValuePair;

import java.util.ArrayList;

public class SampleData {

    /**
     * Keys are the numeric strings "1" to "4" in order, not ints, so lookups must compare them as
     * strings.
     */
    public static ArrayList<KeyValuePair> getGenderOptions() {
        ArrayList<KeyValuePair> options = new ArrayList<>();
        options.add(new KeyValuePair("1", "N\u01b0\u0303 ti\u0300m nam"));
        options.add(new KeyValuePair("2", "Nam ti\u0300m n\u01b0\u0303"));
        options.add(new KeyValuePair("3", "Nam ti\u0300m nam"));
        options.add(new KeyValuePair("4", "N\u01b0\u0303 ti\u0300m n\u01b0\u0303"));
        return options;
    }

    /**
     * Twenty-seven topics in display order; each key is a lowercase, hyphen-separated ASCII slug,
     * and no key repeats within this list.
     */
    public static ArrayList<KeyValuePair> getTopics() {
        ArrayList<KeyValuePair> list = new ArrayList<>();
        list.add(new KeyValuePair("ai-dep-nhat", "Ai \u0111e\u0323p nh\u00e2\u0301t"));
        list.add(new KeyValuePair("co-gi-hot", "Co\u0301 gi\u0300 hot"));
        list.add(new KeyValuePair("tinh-thanh-pho", "Ti\u0309nh, tha\u0300nh ph\u00f4\u0301"));
        list.add(new KeyValuePair("gap-nguoi-yeu", "G\u0103\u0323p ng\u01b0\u01a1\u0300i y\u00eau"));
        // This key also appears in getStatusPhrases, so a key alone does not tell which list an
        // entry came from.
        list.add(new KeyValuePair("the-gioi-thu-3", "Th\u00ea\u0301 gi\u01a1\u0301i th\u01b0\u0301 3"));
        list.add(new KeyValuePair("tam-su-dem-khuya", "T\u00e2m s\u01b0\u0323 \u0111\u00eam khuya"));
        list.add(new KeyValuePair("cam-xuc", "Ca\u0309m xu\u0301c"));
        list.add(new KeyValuePair("suc-khoe", "S\u01b0\u0301c kho\u0309e"));
        list.add(new KeyValuePair("phim-anh", "Phim a\u0309nh"));
        list.add(new KeyValuePair("truyen-hinh", "Truy\u00ea\u0300n hi\u0300nh"));
        list.add(new KeyValuePair("nghe-nhac", "Nghe nha\u0323c"));
        // Key and label are identical to an entry in getJobCategories, as is hoc-hanh below.
        list.add(new KeyValuePair("thoi-trang", "Th\u01a1\u0300i trang"));
        list.add(new KeyValuePair("ngoi-sao", "Ng\u00f4i sao"));
        list.add(new KeyValuePair("an-choi", "\u0102n ch\u01a1i"));
        list.add(new KeyValuePair("tinh-yeu-gioi-tinh", "Ti\u0300nh y\u00eau - Gi\u01a1\u0301i ti\u0301nh"));
        list.add(new KeyValuePair("cong-nghe", "C\u00f4ng ngh\u00ea\u0323"));
        list.add(new KeyValuePair("tam-su-bi-mat", "T\u00e2m s\u01b0\u0323 bi\u0301 m\u00e2\u0323t"));
        list.add(new KeyValuePair("hoc-hanh", "Ho\u0323c ha\u0300nh"));
        list.add(new KeyValuePair("kinh-doanh", "Kinh doanh"));
        list.add(new KeyValuePair("mua-sam", "Mua s\u0103\u0301m"));
        list.add(new KeyValuePair("lam-dep", "La\u0300m \u0111e\u0323p"));
        list.add(new KeyValuePair("choi-game", "Ch\u01a1i game"));
        list.add(new KeyValuePair("the-thao", "Th\u00ea\u0309 thao"));
        list.add(new KeyValuePair("doc-truyen", "\u0110o\u0323c truy\u00ea\u0323n"));
        list.add(new KeyValuePair("the-gioi-dan-ong", "Th\u00ea\u0301 gi\u01a1\u0301i \u0111a\u0300n \u00f4ng"));
        list.add(new KeyValuePair("the-gioi-phu-nu", "Th\u00ea\u0301 gi\u01a1\u0301i phu\u0323 n\u01b0\u0303"));
        list.add(new KeyValuePair("ba-bau", "Ba\u0300 b\u00e2\u0300u"));
        return list;
    }

    /**
     * Twelve entries, returned in the order they are added.
     */
    public static ArrayList<KeyValuePair> getStatusPhrases() {
        ArrayList<KeyValuePair> list = new ArrayList<>();
        list.add(new KeyValuePair("tui-dep-tui-xinh", "Tui \u0111e\u0323p tui xinh"));
        list.add(new KeyValuePair("tui-hum-nay", "Tui hum nay..."));
        list.add(new KeyValuePair("tui-dang-o-dau", "Tui \u0111ang \u01a1\u0309 \u0111\u00e2u"));
        list.add(new KeyValuePair("tui-o-nha", "Tui \u01a1\u0309 nha\u0300"));
        list.add(new KeyValuePair("tui-di-choi", "Tui \u0111i ch\u01a1i"));
        list.add(new KeyValuePair("tui-an-ngon", "Tui \u0103n ngon"));
        list.add(new KeyValuePair("tui-mac-dep", "Tui m\u0103\u0323c \u0111e\u0323p"));
        list.add(new KeyValuePair("tui-mua-sam", "Tui mua s\u0103\u0301m"));
        list.add(new KeyValuePair("cam-xuc-cua-tui", "Ca\u0309m xu\u0301c cu\u0309a tui"));
        list.add(new KeyValuePair("tui-tim-ban", "Tui ti\u0300m ba\u0323n"));
        list.add(new KeyValuePair("the-gioi-thu-3", "Th\u00ea\u0301 gi\u01a1\u0301i th\u01b0\u0301 3"));
        list.add(new KeyValuePair("tui-chat-dem", "Tui chat \u0111\u00eam"));
        return list;
    }

    /**
     * Ten job categories; the thoi-trang and hoc-hanh entries match those in getTopics exactly,
     * key and label.
     */
    public static ArrayList<KeyValuePair> getJobCategories() {
        ArrayList<KeyValuePair> list = new ArrayList<>();
        list.add(new KeyValuePair("viec-di-lam-ngay", "Vi\u00ea\u0323c \u0111i la\u0300m ngay"));
        list.add(new KeyValuePair("nguoi-tre-tim-viec", "Ng\u01b0\u01a1\u0300i tre\u0309 ti\u0300m vi\u00ea\u0323c"));
        list.add(new KeyValuePair("dien-thoai-di-dong", "\u0110i\u00ea\u0323n thoa\u0323i di \u0111\u00f4\u0323ng"));
        list.add(new KeyValuePair("thoi-trang", "Th\u01a1\u0300i trang"));
        list.add(new KeyValuePair("o-to-xe-may", "\u00d4 t\u00f4 - xe ma\u0301y"));
        list.add(new KeyValuePair("can-ban", "C\u00e2\u0300n ba\u0301n"));
        list.add(new KeyValuePair("hoc-hanh", "Ho\u0323c ha\u0300nh"));
        list.add(new KeyValuePair("nha-cua", "Nha\u0300 c\u01b0\u0309a"));
        list.add(new KeyValuePair("thanh-ly-lat-vat", "Thanh ly\u0301 l\u0103\u0323t v\u0103\u0323t"));
        list.add(new KeyValuePair("dich-vu", "Di\u0323ch vu\u0323"));
        return list;
    }

    /**
     * Thirty gifts whose second argument runs 1 to 30 in list order, so an entry's index equals
     * that value minus one. Only the second to fifth arguments differ between entries; the first,
     * the long and the three trailing strings are the same for every gift.
     */
    public static ArrayList<Gift> getGifts() {
        ArrayList<Gift> list = new ArrayList<>();
        // The fifth argument embeds the same two-digit number as the second, e.g. 1 with
        // gift_01_penthouse; keep that pairing when adding entries.
        list.add(new Gift(0, 1, "Penthouse", 500000, "gift_01_penthouse", 0L, "", "", ""));
        list.add(new Gift(0, 2, "C\u0103n h\u00f4\u0323 Royal City", 150000, "gift_02_royal_city", 0L, "", "", ""));
        list.add(new Gift(0, 3, "C\u0103n h\u00f4\u0323 cao c\u00e2\u0301p", 100000, "gift_03_can_ho", 0L, "", "", ""));
        // The int argument is not sorted (120000 here follows 100000 and precedes 55500), and
        // 14900 occurs twice, so any ranking by it needs an explicit sort with a tie rule.
        list.add(new Gift(0, 4, "Mercedes S600", 120000, "gift_04_mercedes", 0L, "", "", ""));
        list.add(new Gift(0, 5, "Audi Q7", 55500, "gift_05_audi", 0L, "", "", ""));
        list.add(new Gift(0, 6, "Lamborgini", 75500, "gift_06_lamborgini", 0L, "", "", ""));
        list.add(new Gift(0, 7, "IPhone 5s", 21000, "gift_07_iphone", 0L, "", "", ""));
        list.add(new Gift(0, 8, "IPad", 14900, "gift_08_ipad", 0L, "", "", ""));
        list.add(new Gift(0, 9, "Vertu", 80000, "gift_09_vertu", 0L, "", "", ""));
        list.add(new Gift(0, 10, "Galaxy Note 3", 14900, "gift_10_note3", 0L, "", "", ""));
        list.add(new Gift(0, 11, "\u0110\u00f4\u0300ng h\u00f4\u0300", 1900, "gift_11_dong_ho", 0L, "", "", ""));
        list.add(new Gift(0, 12, "Tu\u0301i Hermes", 25000, "gift_12_hermes", 0L, "", "", ""));
        list.add(new Gift(0, 13, "R\u01b0\u01a1\u0323u", 3500, "gift_13_ruou", 0L, "", "", ""));
        list.add(new Gift(0, 14, "Kim c\u01b0\u01a1ng", 4500, "gift_14_kim_cuong", 0L, "", "", ""));
        list.add(new Gift(0, 15, "G\u00e2\u0301u b\u00f4ng", 1500, "gift_15_gau_bong", 0L, "", "", ""));
        list.add(new Gift(0, 16, "Hoa h\u00f4\u0300ng", 900, "gift_16_hoa_hong", 0L, "", "", ""));
        list.add(new Gift(0, 17, "Ba\u0301nh sinh nh\u00e2\u0323t", 1100, "gift_17_banh_sn", 0L, "", "", ""));
        list.add(new Gift(0, 18, "Tra\u0301i tim", 2500, "gift_18_tim", 0L, "", "", ""));
        list.add(new Gift(0, 19, "N\u01b0\u01a1\u0301c hoa", 1500, "gift_19_nuoc_hoa", 0L, "", "", ""));
        list.add(new Gift(0, 20, "Qu\u00e2\u0300n lo\u0301t nam", 900, "gift_20_quan_lot_nam", 0L, "", "", ""));
        list.add(new Gift(0, 21, "Qu\u00e2\u0300n lo\u0301t n\u01b0\u0303", 2500, "gift_21_quan_lot_nu", 0L, "", "", ""));
        list.add(new Gift(0, 22, "A\u0301o ng\u01b0\u0323c", 2200, "gift_22_ao_nguc", 0L, "", "", ""));
        list.add(new Gift(0, 23, "OK", 1500, "gift_23_bcs", 0L, "", "", ""));
        list.add(new Gift(0, 24, "Kotex", 2500, "gift_24_kotex", 0L, "", "", ""));
        list.add(new Gift(0, 25, "Nh\u00e2\u0303n kim c\u01b0\u01a1ng", 3500, "gift_25_nhan", 0L, "", "", ""));
        list.add(new Gift(0, 26, "Chu\u00f4\u0301i", 1000, "gift_26_chuoi", 0L, "", "", ""));
        list.add(new Gift(0, 27, "Starbucks", 1700, "gift_27_starbucks", 0L, "", "", ""));
        list.add(new Gift(0, 28, "D\u00e2\u0300u Neptune", 4500, "gift_28_neptune", 0L, "", "", ""));
        list.add(new Gift(0, 29, "Thu\u00f4\u0301c tra\u0301nh thai", 3500, "gift_29_thuoc_tranh_thai", 0L, "", "", ""));
        list.add(new Gift(0, 30, "Que th\u01b0\u0309 thai", 2500, "gift_30_que_thu_thai", 0L, "", "", ""));
        return list;
    }

}
