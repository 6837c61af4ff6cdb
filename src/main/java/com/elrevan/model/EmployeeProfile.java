/*
 * Holds an employee's personal profile (birth and origin, addresses, tax and social numbers,
 * education, health, insurance details and create/modify stamps) as 25 string fields on top of the
 * inherited Employee state, and carries the whole object through an Android Parcel. The four
 * constructors that take profile values differ only in how they set up the inherited Employee
 * part; the no-argument one fills every profile field with an empty string. Parcelling happens in
 * two phases. Employee writes and reads its own portion first, then this class appends and
 * consumes its 25 strings in one fixed sequence, so writeToParcel and the Parcel constructor must
 * list the fields identically.
 */
package com.elrevan.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every value it adds is a String, so dates, numbers, weight and height come in and go out as
 * text, with no parsing or validation here.
 */
public class EmployeeProfile extends Employee implements Parcelable {

    /**
     * With no explicit super call, Java runs Employee's no-argument constructor first, so
     * inherited fields hold whatever that constructor gives them. Only the 25 profile fields are
     * set from arguments, each stored as passed, null included.
     */
    public EmployeeProfile(String birth_place, String birth_day, String origin_place, String religious,
                           String ethnic_group, String normal_address, String temporary_address, String tax_number,
                           String social_number, String social_number_date, String education_level, String social_number_address,
                           String academic_level, String professional, String foreign_language, String computer,
                           String health, String weight, String height, String ensurance_number,
                           String ensurance_date, String ensurance_address, String ensurance_hospital, String date_created, String date_modified) {
        this.birth_place = birth_place;
        this.birth_day = birth_day;
        this.origin_place = origin_place;
        this.religious = religious;
        this.ethnic_group = ethnic_group;
        this.normal_address = normal_address;
        this.temporary_address = temporary_address;
        this.tax_number = tax_number;
        this.social_number = social_number;
        this.social_number_date = social_number_date;
        this.education_level = education_level;
        this.social_number_address = social_number_address;
        this.academic_level = academic_level;
        this.professional = professional;
        this.foreign_language = foreign_language;
        this.computer = computer;
        this.health = health;
        this.weight = weight;
        this.height = height;
        this.ensurance_number = ensurance_number;
        this.ensurance_date = ensurance_date;
        this.ensurance_address = ensurance_address;
        this.ensurance_hospital = ensurance_hospital;
        this.date_created = date_created;
        this.date_modified = date_modified;

    }

    /**
     * Hands the first five values to a five-argument Employee constructor and keeps the remaining
     * 25 here. birthday and birth_day are separate parameters: birthday goes to Employee, while
     * birth_day is stored in this class, so setting one does not change the other. Because every
     * parameter is a String, swapping two arguments still compiles and silently puts a value in
     * the wrong field.
     */
    public EmployeeProfile(String type_name, String store_name,
                           String position_name, String department_name, String birthday, String birth_place, String birth_day, String origin_place, String religious,
                           String ethnic_group, String normal_address, String temporary_address, String tax_number,
                           String social_number, String social_number_date, String education_level, String social_number_address,
                           String academic_level, String professional, String foreign_language, String computer,
                           String health, String weight, String height, String ensurance_number,
                           String ensurance_date, String ensurance_address, String ensurance_hospital, String date_created, String date_modified) {
        super(type_name, store_name, position_name, department_name,
                birthday);
        this.birth_place = birth_place;
        this.birth_day = birth_day;
        this.origin_place = origin_place;
        this.religious = religious;
        this.ethnic_group = ethnic_group;
        this.normal_address = normal_address;
        this.temporary_address = temporary_address;
        this.tax_number = tax_number;
        this.social_number = social_number;
        this.social_number_date = social_number_date;
        this.education_level = education_level;
        this.social_number_address = social_number_address;
        this.academic_level = academic_level;
        this.professional = professional;
        this.foreign_language = foreign_language;
        this.computer = computer;
        this.health = health;
        this.weight = weight;
        this.height = height;
        this.ensurance_number = ensurance_number;
        this.ensurance_date = ensurance_date;
        this.ensurance_address = ensurance_address;
        this.ensurance_hospital = ensurance_hospital;
        this.date_created = date_created;
        this.date_modified = date_modified;
    }

    /**
     * Takes 55 strings. The first 30, from id through birthday, go in the same order to Employee's
     * constructor, and the last 25, from birth_place through date_modified, fill this class's
     * fields. Position is the only link between an argument and its field, so any change to this
     * list must be mirrored at every call site.
     */
    public EmployeeProfile(String id, String username, String password, String company_id,
                           String department_id, String office_id, String store_id,
                           String user_id, String type, String position_id, String internal_id, String fullname,
                           String phone, String job_title, String address, String job_description,
                           String region_id, String creator_id, String manager_id, String status, String email,
                           String gender, String access_level, String avatar, String employee_id,
                           String type_name, String store_name,
                           String position_name, String department_name, String birthday, String birth_place, String birth_day, String origin_place, String religious,
                           String ethnic_group, String normal_address, String temporary_address, String tax_number,
                           String social_number, String social_number_date, String education_level, String social_number_address,
                           String academic_level, String professional, String foreign_language, String computer,
                           String health, String weight, String height, String ensurance_number,
                           String ensurance_date, String ensurance_address, String ensurance_hospital, String date_created, String date_modified) {
        super(id, username, password, company_id,
                department_id, office_id, store_id,
                user_id, type, position_id, internal_id, fullname,
                phone, job_title, address, job_description,
                region_id, creator_id, manager_id, status, email,
                gender, access_level, avatar, employee_id,
                type_name, store_name,
                position_name, department_name, birthday);
        this.birth_place = birth_place;
        this.birth_day = birth_day;
        this.origin_place = origin_place;
        this.religious = religious;
        this.ethnic_group = ethnic_group;
        this.normal_address = normal_address;
        this.temporary_address = temporary_address;
        this.tax_number = tax_number;
        this.social_number = social_number;
        this.social_number_date = social_number_date;
        this.education_level = education_level;
        this.social_number_address = social_number_address;
        this.academic_level = academic_level;
        this.professional = professional;
        this.foreign_language = foreign_language;
        this.computer = computer;
        this.health = health;
        this.weight = weight;
        this.height = height;
        this.ensurance_number = ensurance_number;
        this.ensurance_date = ensurance_date;
        this.ensurance_address = ensurance_address;
        this.ensurance_hospital = ensurance_hospital;
        this.date_created = date_created;
        this.date_modified = date_modified;
    }

    /**
     * Passes the parcel and five values to an Employee constructor. The 25 profile fields below
     * come from the arguments, and none of them is read from the parcel here, unlike in the
     * protected Parcel constructor.
     */
    public EmployeeProfile(Parcel in, String type_name, String store_name,
                           String position_name, String department_name, String birthday, String birth_place, String birth_day, String origin_place, String religious,
                           String ethnic_group, String normal_address, String temporary_address, String tax_number,
                           String social_number, String social_number_date, String education_level, String social_number_address,
                           String academic_level, String professional, String foreign_language, String computer,
                           String health, String weight, String height, String ensurance_number,
                           String ensurance_date, String ensurance_address, String ensurance_hospital, String date_created, String date_modified) {
        super(in, type_name, store_name, position_name, department_name,
                birthday);
        this.birth_place = birth_place;
        this.birth_day = birth_day;
        this.origin_place = origin_place;
        this.religious = religious;
        this.ethnic_group = ethnic_group;
        this.normal_address = normal_address;
        this.temporary_address = temporary_address;
        this.tax_number = tax_number;
        this.social_number = social_number;
        this.social_number_date = social_number_date;
        this.education_level = education_level;
        this.social_number_address = social_number_address;
        this.academic_level = academic_level;
        this.professional = professional;
        this.foreign_language = foreign_language;
        this.computer = computer;
        this.health = health;
        this.weight = weight;
        this.height = height;
        this.ensurance_number = ensurance_number;
        this.ensurance_date = ensurance_date;
        this.ensurance_address = ensurance_address;
        this.ensurance_hospital = ensurance_hospital;
        this.date_created = date_created;
        this.date_modified = date_modified;
    }


    /**
     * Every profile field starts as an empty string, so a freshly built profile returns an empty
     * string rather than null from each profile getter. Inherited fields come from Employee's
     * no-argument constructor, which Java calls implicitly.
     */
    public EmployeeProfile() {
        birth_place = "";
        birth_day = "";
        origin_place = "";
        religious = "";
        ethnic_group = "";
        normal_address = "";
        temporary_address = "";
        tax_number = "";
        social_number = "";
        social_number_date = "";
        education_level = "";
        social_number_address = "";
        academic_level = "";
        professional = "";
        foreign_language = "";
        computer = "";
        health = "";
        weight = "";
        height = "";
        ensurance_number = "";
        ensurance_date = "";
        ensurance_address = "";
        ensurance_hospital = "";
        date_created = "";
        date_modified = "";
    }

    /**
     * Rebuilds a profile from a parcel written by writeToParcel. super(in) must run first because
     * it consumes Employee's part of the stream, and the 25 readString calls then take the
     * following values strictly in sequence. For example, if the reads of birth_place and
     * birth_day were swapped while the writes stayed the same, a profile written with birth_place
     * "A" and birth_day "B" would come back with birth_place "B" and birth_day "A", and no error
     * would be raised.
     */
    protected EmployeeProfile(Parcel in) {
        super(in);
        birth_place = in.readString();
        birth_day = in.readString();
        origin_place = in.readString();
        religious = in.readString();
        ethnic_group = in.readString();
        normal_address = in.readString();
        temporary_address = in.readString();
        tax_number = in.readString();
        social_number = in.readString();
        social_number_date = in.readString();
        education_level = in.readString();
        social_number_address = in.readString();
        academic_level = in.readString();
        professional = in.readString();
        foreign_language = in.readString();
        computer = in.readString();
        health = in.readString();
        weight = in.readString();
        height = in.readString();
        ensurance_number = in.readString();
        ensurance_date = in.readString();
        ensurance_address = in.readString();
        ensurance_hospital = in.readString();
        date_created = in.readString();
        date_modified = in.readString();
    }

    /**
     * Writes Employee's fields through super.writeToParcel first, then the 25 profile strings in
     * the order the Parcel constructor reads them. Adding a field means adding one write here and
     * one read there at the same position. A null field is written as a null string and reads back
     * as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(birth_place);
        dest.writeString(birth_day);
        dest.writeString(origin_place);
        dest.writeString(religious);
        dest.writeString(ethnic_group);
        dest.writeString(normal_address);
        dest.writeString(temporary_address);
        dest.writeString(tax_number);
        dest.writeString(social_number);
        dest.writeString(social_number_date);
        dest.writeString(education_level);
        dest.writeString(social_number_address);
        dest.writeString(academic_level);
        dest.writeString(professional);
        dest.writeString(foreign_language);
        dest.writeString(computer);
        dest.writeString(health);
        dest.writeString(weight);
        dest.writeString(height);
        dest.writeString(ensurance_number);
        dest.writeString(ensurance_date);
        dest.writeString(ensurance_address);
        dest.writeString(ensurance_hospital);
        dest.writeString(date_created);
        dest.writeString(date_modified);
    }

    /**
     * Returns 0 because the parcel carries only strings, with no file descriptors or other special
     * objects to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild EmployeeProfile objects,
     * and arrays of them, from parcels.
     */
    public static final Creator<EmployeeProfile> CREATOR = new Creator<EmployeeProfile>() {
        @Override
        public EmployeeProfile createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which reads Employee's portion and
            // then the 25 profile strings in write order.
            return new EmployeeProfile(in);
        }

        @Override
        public EmployeeProfile[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as Java initialises
            // object arrays; no profiles are built here.
            return new EmployeeProfile[size];
        }
    };

    /**
     * The accessors below read or replace a single field with no checks, so null or empty values
     * are kept as given and are what writeToParcel later sends.
     */
    public String getBirth_place() {
        return birth_place;
    }

    public void setBirth_place(String birth_place) {
        this.birth_place = birth_place;
    }

    public String getBirth_day() {
        return birth_day;
    }

    public void setBirth_day(String birth_day) {
        this.birth_day = birth_day;
    }

    public String getOrigin_place() {
        return origin_place;
    }

    public void setOrigin_place(String origin_place) {
        this.origin_place = origin_place;
    }

    public String getReligious() {
        return religious;
    }

    public void setReligious(String religious) {
        this.religious = religious;
    }

    public String getEthnic_group() {
        return ethnic_group;
    }

    public void setEthnic_group(String ethnic_group) {
        this.ethnic_group = ethnic_group;
    }

    public String getNormal_address() {
        return normal_address;
    }

    public void setNormal_address(String normal_address) {
        this.normal_address = normal_address;
    }

    public String getTemporary_address() {
        return temporary_address;
    }

    public void setTemporary_address(String temporary_address) {
        this.temporary_address = temporary_address;
    }

    public String getTax_number() {
        return tax_number;
    }

    public void setTax_number(String tax_number) {
        this.tax_number = tax_number;
    }

    public String getSocial_number() {
        return social_number;
    }

    public void setSocial_number(String social_number) {
        this.social_number = social_number;
    }

    /**
     * The social number, its date and its address are three independent strings; nothing here
     * keeps them consistent with one another.
     */
    public String getSocial_number_date() {
        return social_number_date;
    }

    public void setSocial_number_date(String social_number_date) {
        this.social_number_date = social_number_date;
    }

    public String getEducation_level() {
        return education_level;
    }

    public void setEducation_level(String education_level) {
        this.education_level = education_level;
    }

    public String getSocial_number_address() {
        return social_number_address;
    }

    public void setSocial_number_address(String social_number_address) {
        this.social_number_address = social_number_address;
    }

    public String getAcademic_level() {
        return academic_level;
    }

    public void setAcademic_level(String academic_level) {
        this.academic_level = academic_level;
    }

    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public String getForeign_language() {
        return foreign_language;
    }

    public void setForeign_language(String foreign_language) {
        this.foreign_language = foreign_language;
    }

    public String getComputer() {
        return computer;
    }

    public void setComputer(String computer) {
        this.computer = computer;
    }

    public String getHealth() {
        return health;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    /**
     * Weight and height are kept as text exactly as supplied, with no unit attached, and nothing
     * in this class converts them to numbers.
     */
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * The four ensurance_ fields are independent strings; nothing ties the number to its date,
     * address or hospital.
     */
    public String getEnsurance_number() {
        return ensurance_number;
    }

    public void setEnsurance_number(String ensurance_number) {
        this.ensurance_number = ensurance_number;
    }

    public String getEnsurance_date() {
        return ensurance_date;
    }

    public void setEnsurance_date(String ensurance_date) {
        this.ensurance_date = ensurance_date;
    }

    public String getEnsurance_address() {
        return ensurance_address;
    }

    public void setEnsurance_address(String ensurance_address) {
        this.ensurance_address = ensurance_address;
    }

    public String getEnsurance_hospital() {
        return ensurance_hospital;
    }

    public void setEnsurance_hospital(String ensurance_hospital) {
        this.ensurance_hospital = ensurance_hospital;
    }

    /**
     * Creation and modification stamps are plain strings. This class neither formats nor updates
     * them, so date_modified changes only when a caller sets it.
     */
    public String getDate_created() {
        return date_created;
    }

    public void setDate_created(String date_created) {
        this.date_created = date_created;
    }

    public String getDate_modified() {
        return date_modified;
    }

    public void setDate_modified(String date_modified) {
        this.date_modified = date_modified;
    }

    /**
     * The order of declarations here has no effect on parcelling; only the sequence of writes in
     * writeToParcel and reads in the Parcel constructor does.
     */
    private String birth_place;
    private String birth_day;
    private String origin_place;
    private String religious;
    private String ethnic_group;
    private String normal_address;
    private String temporary_address;
    private String tax_number;
    private String social_number;
    private String social_number_date;
    private String education_level;
    private String social_number_address;
    private String academic_level;
    private String professional;
    private String foreign_language;
    private String computer;
    private String health;
    private String weight;
    private String height;
    private String ensurance_number;
    private String ensurance_date;
    private String ensurance_address;
    private String ensurance_hospital;
    private String date_created;
    private String date_modified;


}
