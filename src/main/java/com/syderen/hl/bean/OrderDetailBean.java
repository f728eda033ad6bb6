/*
 * Holds the detail of one order: header fields for parties, prices, times, shipping and payment, a
 * refund record, a list of line items and a list of ear tag strings. The outer class reaches the
 * nested CbOrderRefundVoBean through cbOrderRefundVo, InfoListBean through infoList, and
 * AddressListBean through cbOrderAddressVo. Every field is private and exposed by a getter and
 * setter pair that stores or returns the value unchanged. Nothing computes totals, checks ranges
 * or keeps fields consistent, so those rules belong to whoever fills the object.
 */
package com.syderen.hl.bean;

import java.util.List;

/**
 * 订单详情实体类bean
 */

public class OrderDetailBean {

    /**
     * id is an int and code a String here, while the refund record's id and code are Object. Code
     * that moves identifiers between the two must convert them rather than assign them directly.
     */
    private int id;
    private String code;
    /**
     * sellId, buyerId and customerBuyerId are int, so an order without one of these parties reads
     * 0 rather than null.
     */
    private int sellId;
    private int buyerId;
    private int customerBuyerId;
    /**
     * customerBuyerName and sellName are String while buyerName and creatorName are Object, so the
     * names of the parties come back in different types.
     */
    private String customerBuyerName;
    private int logisticsType;
    /**
     * The price fields finalPrice, orderPrice, totalPrice and freight are independent ints, and
     * setting one never updates another. For example, orderPrice 100 and freight 10 leave
     * totalPrice at whatever was last set, or 0 if it was never set, not 110.
     */
    private int finalPrice;
    private int orderPrice;
    /**
     * status, handleStatus, payStatus and payMethod are bare int codes. No constants or checks in
     * this class define their allowed values, so any int is accepted.
     */
    private int status;
    private int handleStatus;
    /**
     * The event times from creation to receipt are Strings, while completeTime below is Object. A
     * reader that formats all of them must handle the differing types and nulls.
     */
    private String createTime;
    private String sellSureTime;
    private String paymentTime;
    private String consignTime;
    private String receiptTime;
    private String updateTime;
    private Object completeTime;
    /**
     * The shipping fields are all Object, so an order with no shipment data shows null in each. A
     * reader must check the type of each before using it as text.
     */
    private Object shippingName;
    private Object shippingNo;
    private Object shippingCode;//物流公司
    private Object shippingTel;
    private Object shippingConnect;
    private Object shippingType;
    private int payMethod;
    private int totalPrice;
    private int freight;
    private int payStatus;
    /**
     * orderNo is a String kept apart from code, and neither setter derives one from the other.
     */
    private String orderNo;
    private Object payType;
    private Object contractCode;
    private Object description;
    private Object orderType;
    /**
     * encryptedString is stored and returned as given; this class never encrypts or decrypts it.
     */
    private Object encryptedString;
    /**
     * deleted is an int flag that starts at 0. This class gives its values no meaning and filters
     * nothing by it.
     */
    private int deleted;
    private Object creatorName;
    private Object modifyName;
    private Object buyerName;
    private String sellName;
    /**
     * Typed as AddressListBean, so unlike the Object fields it needs no cast, but it stays null
     * until setCbOrderAddressVo is called.
     */
    private AddressListBean cbOrderAddressVo;
    private Object totalNumber;
    /**
     * Points to the nested refund record type. cbOrderLoanVo below is left as Object and so
     * carries no such type.
     */
    private CbOrderRefundVoBean cbOrderRefundVo;
    /**
     * productNumber, sendNumber and totalNumber are Object here, while each InfoListBean keeps its
     * own int productNumber. No code sums the line items into these fields.
     */
    private Object productNumber;
    private Object sendNumber;
    private Object cbOrderLoanVo;
    private Object invitationCode;
    private Object name;
    private Object telephone;
    private Object parentInvitationCode;
    private Object parentName;
    private Object parentTelephone;

    private int isHX;
    private Object productName;
    private Object rootTypeName;
    private Object secondTypeName;
    /**
     * count, sumItemPrice and sumProductNumber are Object and are set from outside; the class does
     * not compute them from infoList.
     */
    private Object count;
    private Object sumItemPrice;
    private Object sumProductNumber;
    private Object customerName;
    /**
     * Holds the line items by reference, so items added to the caller's list after setInfoList
     * also appear here.
     */
    private List<InfoListBean> infoList;


    /**
     * Ear tags are plain strings with no link to the tagCode held on each InfoListBean, and
     * nothing here keeps the two in step.
     */
    private List<String> earTagList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public int getSellId() {
        return sellId;
    }

    public void setSellId(int sellId) {
        this.sellId = sellId;
    }

    public int getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(int buyerId) {
        this.buyerId = buyerId;
    }

    public int getCustomerBuyerId() {
        return customerBuyerId;
    }

    public void setCustomerBuyerId(int customerBuyerId) {
        this.customerBuyerId = customerBuyerId;
    }

    public String getCustomerBuyerName() {
        return customerBuyerName;
    }

    public void setCustomerBuyerName(String customerBuyerName) {
        this.customerBuyerName = customerBuyerName;
    }

    public int getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(int finalPrice) {
        this.finalPrice = finalPrice;
    }

    public int getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(int orderPrice) {
        this.orderPrice = orderPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLogisticsType() {
        return logisticsType;
    }

    public void setLogisticsType(int logisticsType) {
        this.logisticsType = logisticsType;
    }

    public int getHandleStatus() {
        return handleStatus;
    }

    public void setHandleStatus(int handleStatus) {
        this.handleStatus = handleStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSellSureTime() {
        return sellSureTime;
    }

    public void setSellSureTime(String sellSureTime) {
        this.sellSureTime = sellSureTime;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getConsignTime() {
        return consignTime;
    }

    public void setConsignTime(String consignTime) {
        this.consignTime = consignTime;
    }

    public String getReceiptTime() {
        return receiptTime;
    }

    public void setReceiptTime(String receiptTime) {
        this.receiptTime = receiptTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Object getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(Object completeTime) {
        this.completeTime = completeTime;
    }

    public Object getShippingName() {
        return shippingName;
    }

    public void setShippingName(Object shippingName) {
        this.shippingName = shippingName;
    }

    public Object getShippingNo() {
        return shippingNo;
    }

    public void setShippingNo(Object shippingNo) {
        this.shippingNo = shippingNo;
    }

    public Object getShippingCode() {
        return shippingCode;
    }

    public void setShippingCode(Object shippingCode) {
        this.shippingCode = shippingCode;
    }

    public Object getShippingTel() {
        return shippingTel;
    }

    public void setShippingTel(Object shippingTel) {
        this.shippingTel = shippingTel;
    }

    public Object getShippingConnect() {
        return shippingConnect;
    }

    public void setShippingConnect(Object shippingConnect) {
        this.shippingConnect = shippingConnect;
    }

    public Object getShippingType() {
        return shippingType;
    }

    public void setShippingType(Object shippingType) {
        this.shippingType = shippingType;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Object getPayType() {
        return payType;
    }

    public void setPayType(Object payType) {
        this.payType = payType;
    }

    public Object getContractCode() {
        return contractCode;
    }

    public void setContractCode(Object contractCode) {
        this.contractCode = contractCode;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public Object getOrderType() {
        return orderType;
    }

    public void setOrderType(Object orderType) {
        this.orderType = orderType;
    }


    public Object getEncryptedString() {
        return encryptedString;
    }

    public void setEncryptedString(Object encryptedString) {
        this.encryptedString = encryptedString;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public Object getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(Object creatorName) {
        this.creatorName = creatorName;
    }

    public Object getModifyName() {
        return modifyName;
    }

    public void setModifyName(Object modifyName) {
        this.modifyName = modifyName;
    }

    public Object getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(Object buyerName) {
        this.buyerName = buyerName;
    }

    public String getSellName() {
        return sellName;
    }

    public void setSellName(String sellName) {
        this.sellName = sellName;
    }

    /**
     * Returns the address bean reference held, or null. Changes made through it are seen by every
     * holder of this order.
     */
    public AddressListBean getCbOrderAddressVo() {
        return cbOrderAddressVo;
    }

    public void setCbOrderAddressVo(AddressListBean cbOrderAddressVo) {
        this.cbOrderAddressVo = cbOrderAddressVo;
    }

    public Object getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(Object totalNumber) {
        this.totalNumber = totalNumber;
    }

    /**
     * Returns the refund record, or null when none was set, so callers must null-check before
     * reading its price.
     */
    public CbOrderRefundVoBean getCbOrderRefundVo() {
        return cbOrderRefundVo;
    }

    public void setCbOrderRefundVo(CbOrderRefundVoBean cbOrderRefundVo) {
        this.cbOrderRefundVo = cbOrderRefundVo;
    }

    public Object getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(Object productNumber) {
        this.productNumber = productNumber;
    }

    public Object getSendNumber() {
        return sendNumber;
    }

    public void setSendNumber(Object sendNumber) {
        this.sendNumber = sendNumber;
    }

    public Object getCbOrderLoanVo() {
        return cbOrderLoanVo;
    }

    public void setCbOrderLoanVo(Object cbOrderLoanVo) {
        this.cbOrderLoanVo = cbOrderLoanVo;
    }

    public Object getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(Object invitationCode) {
        this.invitationCode = invitationCode;
    }

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public Object getTelephone() {
        return telephone;
    }

    public void setTelephone(Object telephone) {
        this.telephone = telephone;
    }

    public Object getParentInvitationCode() {
        return parentInvitationCode;
    }

    public void setParentInvitationCode(Object parentInvitationCode) {
        this.parentInvitationCode = parentInvitationCode;
    }

    public Object getParentName() {
        return parentName;
    }

    public void setParentName(Object parentName) {
        this.parentName = parentName;
    }

    public Object getParentTelephone() {
        return parentTelephone;
    }

    public void setParentTelephone(Object parentTelephone) {
        this.parentTelephone = parentTelephone;
    }

    /**
     * Returns 0 when isHX was never set, the same value an explicit 0 gives.
     */
    public int getIsHX() {
        return isHX;
    }

    public void setIsHX(int isHX) {
        this.isHX = isHX;
    }

    public Object getProductName() {
        return productName;
    }

    public void setProductName(Object productName) {
        this.productName = productName;
    }

    public Object getRootTypeName() {
        return rootTypeName;
    }

    public void setRootTypeName(Object rootTypeName) {
        this.rootTypeName = rootTypeName;
    }

    public Object getSecondTypeName() {
        return secondTypeName;
    }

    public void setSecondTypeName(Object secondTypeName) {
        this.secondTypeName = secondTypeName;
    }

    public Object getCount() {
        return count;
    }

    public void setCount(Object count) {
        this.count = count;
    }

    public Object getSumItemPrice() {
        return sumItemPrice;
    }

    public void setSumItemPrice(Object sumItemPrice) {
        this.sumItemPrice = sumItemPrice;
    }

    public Object getSumProductNumber() {
        return sumProductNumber;
    }

    public void setSumProductNumber(Object sumProductNumber) {
        this.sumProductNumber = sumProductNumber;
    }

    public Object getCustomerName() {
        return customerName;
    }

    public void setCustomerName(Object customerName) {
        this.customerName = customerName;
    }

    /**
     * Returns the stored list itself, not a copy, and null if setInfoList was never called.
     * Callers must null-check before iterating, and any changes they make alter this order.
     */
    public List<InfoListBean> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<InfoListBean> infoList) {
        this.infoList = infoList;
    }
    /**
     * Works like getInfoList: it returns the live list or null, never an empty default.
     */
    public List<String> getEarTagList() {
        return earTagList;
    }

    public void setEarTagList(List<String> earTagList) {
        this.earTagList = earTagList;
    }

    /**
     * A static nested class, so it can be created without an outer OrderDetailBean instance and
     * attached later through setCbOrderRefundVo. Most of its fields are Object and need a type
     * check before use.
     */
    public static class CbOrderRefundVoBean {

        private Object id;
        private Object code;
        private Object orderId;
        private Object sellId;
        private Object buyerId;
        /**
         * price is the only primitive here and it is long, unlike the outer int prices. Assigning
         * it to an int field of the order needs an explicit cast, which drops high bits above the
         * int range.
         */
        private long price;
        private Object status;
        private Object createTime;
        private Object paymentTime;
        private Object result;
        /**
         * Three fixed String slots for images, so a fourth image has no place. imageUrl further
         * down is a separate Object field and is not filled from these.
         */
        private String image1;
        private String image2;
        private String image3;
        private Object refuseResult;
        private Object createId;
        private Object creatorName;
        private Object modifyName;
        private Object imageUrl;
        private Object sellName;
        private Object buyerName;

        /**
         * The refund id is returned as Object. A caller that needs a number must check its type,
         * since nothing here converts it.
         */
        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getCode() {
            return code;
        }

        public void setCode(Object code) {
            this.code = code;
        }

        public Object getOrderId() {
            return orderId;
        }

        public void setOrderId(Object orderId) {
            this.orderId = orderId;
        }

        public Object getSellId() {
            return sellId;
        }

        public void setSellId(Object sellId) {
            this.sellId = sellId;
        }

        public Object getBuyerId() {
            return buyerId;
        }

        public void setBuyerId(Object buyerId) {
            this.buyerId = buyerId;
        }

        /**
         * Returns 0 when no refund price was set, the long default, which reads the same as a
         * refund of zero.
         */
        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getPaymentTime() {
            return paymentTime;
        }

        public void setPaymentTime(Object paymentTime) {
            this.paymentTime = paymentTime;
        }

        public Object getResult() {
            return result;
        }

        public void setResult(Object result) {
            this.result = result;
        }

        public String getImage1() {
            return image1;
        }

        public void setImage1(String image1) {
            this.image1 = image1;
        }

        public String getImage2() {
            return image2;
        }

        public void setImage2(String image2) {
            this.image2 = image2;
        }

        public String getImage3() {
            return image3;
        }

        public void setImage3(String image3) {
            this.image3 = image3;
        }

        /**
         * refuseResult and result are separate Object fields; setting one leaves the other as it
         * was.
         */
        public Object getRefuseResult() {
            return refuseResult;
        }

        public void setRefuseResult(Object refuseResult) {
            this.refuseResult = refuseResult;
        }

        public Object getCreateId() {
            return createId;
        }

        public void setCreateId(Object createId) {
            this.createId = createId;
        }

        public Object getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(Object creatorName) {
            this.creatorName = creatorName;
        }

        public Object getModifyName() {
            return modifyName;
        }

        public void setModifyName(Object modifyName) {
            this.modifyName = modifyName;
        }

        /**
         * imageUrl is returned as Object and is not built from image1, image2 or image3.
         */
        public Object getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(Object imageUrl) {
            this.imageUrl = imageUrl;
        }

        public Object getSellName() {
            return sellName;
        }

        public void setSellName(Object sellName) {
            this.sellName = sellName;
        }

        public Object getBuyerName() {
            return buyerName;
        }

        public void setBuyerName(Object buyerName) {
            this.buyerName = buyerName;
        }
    }
    /**
     * A static nested class for one line item of the order, collected in infoList. It carries its
     * own contact name, telephone and address as Strings, independent of the outer address bean.
     */
    public static class InfoListBean {

        private int id;
        private int orderId;
        private int productId;
        private String productName;
        /**
         * singlePrice, productNumber and itemPrice are separate ints with no arithmetic between
         * them. With singlePrice 5 and productNumber 3, itemPrice stays at its set value rather
         * than becoming 15, and nothing here checks for int overflow above 2,147,483,647.
         */
        private int singlePrice;
        private String productUnitName;
        private int productUnitId;
        private int productNumber;
        /**
         * finalPrice here is Object while the outer finalPrice is int, so summing line items into
         * the order total needs a type check and a conversion.
         */
        private Object finalPrice;
        private int itemPrice;
        /**
         * purpose is an int code with no defined values in this class, so 0 is both the default
         * and whatever 0 means to callers.
         */
        private int purpose;
        private Object creatorName;
        private Object modifyName;
        private String imageUrl;
        private String contactName;
        private String contactTelephone;
        private String contactAddress;
        private Object typeName;
        private Object rootTypeName;
        private Object scanNumber;
        private Object orderCode;
        /**
         * tagCode is a single String per line item; InfoListBean has no list of tags, so one line
         * carries at most one code.
         */
        private String tagCode;
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getSinglePrice() {
            return singlePrice;
        }

        public void setSinglePrice(int singlePrice) {
            this.singlePrice = singlePrice;
        }

        public String getProductUnitName() {
            return productUnitName;
        }

        public void setProductUnitName(String productUnitName) {
            this.productUnitName = productUnitName;
        }

        public int getProductUnitId() {
            return productUnitId;
        }

        public void setProductUnitId(int productUnitId) {
            this.productUnitId = productUnitId;
        }

        /**
         * Returns the line's int count, or 0 when unset. The outer productNumber and
         * sumProductNumber are not updated from it.
         */
        public int getProductNumber() {
            return productNumber;
        }

        public void setProductNumber(int productNumber) {
            this.productNumber = productNumber;
        }

        public Object getFinalPrice() {
            return finalPrice;
        }

        public void setFinalPrice(Object finalPrice) {
            this.finalPrice = finalPrice;
        }

        public int getItemPrice() {
            return itemPrice;
        }

        public void setItemPrice(int itemPrice) {
            this.itemPrice = itemPrice;
        }

        public int getPurpose() {
            return purpose;
        }

        public void setPurpose(int purpose) {
            this.purpose = purpose;
        }

        public Object getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(Object creatorName) {
            this.creatorName = creatorName;
        }

        public Object getModifyName() {
            return modifyName;
        }

        public void setModifyName(Object modifyName) {
            this.modifyName = modifyName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
        /**
         * Each line item's contact fields are Strings set one by one; nothing copies them from the
         * outer cbOrderAddressVo.
         */
        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getContactTelephone() {
            return contactTelephone;
        }

        public void setContactTelephone(String contactTelephone) {
            this.contactTelephone = contactTelephone;
        }

        public String getContactAddress() {
            return contactAddress;
        }

        public void setContactAddress(String contactAddress) {
            this.contactAddress = contactAddress;
        }
        public String getTagCode() {
            return tagCode;
        }

        /**
         * Accepts null or any text. No format or uniqueness check is made against other line items
         * or earTagList.
         */
        public void setTagCode(String tagCode) {
            this.tagCode = tagCode;
        }

        public Object getTypeName() {
            return typeName;
        }

        public void setTypeName(Object typeName) {
            this.typeName = typeName;
        }

        public Object getRootTypeName() {
            return rootTypeName;
        }

        public void setRootTypeName(Object rootTypeName) {
            this.rootTypeName = rootTypeName;
        }

        /**
         * scanNumber is Object, unlike the int productNumber, so comparing scanned and ordered
         * counts needs a type check and a null check first.
         */
        public Object getScanNumber() {
            return scanNumber;
        }

        public void setScanNumber(Object scanNumber) {
            this.scanNumber = scanNumber;
        }

        /**
         * orderCode is Object while orderId is int. Both are stored separately, and nothing checks
         * that they refer to the same order, or to the outer one.
         */
        public Object getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(Object orderCode) {
            this.orderCode = orderCode;
        }
    }



}
