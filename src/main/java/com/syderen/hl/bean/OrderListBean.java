/*
 * Holds one order record as a flat set of fields plus a list of line items, with a nested static
 * type describing each item. Every method is a plain accessor: each getter returns its field and
 * each setter overwrites it, with no checking, conversion or derived value. Nothing is shared
 * between instances, and the accessors can be called in any order. A field that is never set keeps
 * its Java default, which is zero for int and null for String, Object and List fields.
 */
package com.syderen.hl.bean;

import java.util.List;

/**
 * No method is synchronized, so an instance written from one thread and read from another needs
 * locking outside this class.
 */
public class OrderListBean {

	/**
	 * A plain int, so an order whose id was never set reads back as 0 rather than null, and a
	 * caller cannot tell an unset id from a real zero.
	 */
	private int id;
	private String code;
	private int sellId;
	private int buyerId;
	private int customerBuyerId;
	/**
	 * Typed as Object, so any value can be stored here. Callers must check the runtime type before
	 * casting; a wrong cast fails with ClassCastException in the caller, not in this class. The
	 * same holds for every other Object field below.
	 */
	private Object customerBuyerName;
	/**
	 * Both prices are whole ints, so any fraction is dropped before a value reaches these fields.
	 * Nothing here keeps them consistent with each other or with the Object-typed totalPrice
	 * below.
	 */
	private int finalPrice;
	private int orderPrice;
	/**
	 * Status codes are raw ints with no range check, so any int, negative ones included, is
	 * accepted and returned unchanged.
	 */
	private int status;
	private Object logisticsType;
	private int handleStatus;
	/**
	 * Times are kept as text or Object and never parsed here. No format is enforced, so ordering
	 * two orders by time means parsing these values in the caller.
	 */
	private String createTime;
	private Object sellSureTime;
	private String paymentTime;
	private Object consignTime;
	private Object receiptTime;
	private Object updateTime;
	private Object completeTime;
	private Object shippingName;
	private Object shippingNo;
	private Object shippingCode;
	private Object shippingTel;
	private Object shippingConnect;
	private Object shippingType;
	private Object payMethod;
	private Object totalPrice;
	private Object freight;
	private Object payStatus;
	private Object orderNo;
	private Object payType;
	private Object contractCode;
	private Object description;
	private Object orderType;
	private Object encryptedString;
	private Object deleted;
	private Object creatorName;
	private Object modifyName;
	/**
	 * Unlike customerBuyerName above, both names are typed String, so they can be used as text
	 * without a cast.
	 */
	private String buyerName;
	private String sellName;
	private Object cbOrderAddressVo;
	private Object totalNumber;
	private Object cbOrderRefundVo;
	private Object productNumber;
	private Object sendNumber;
	private Object cbOrderLoanVo;
	private Object invitationCode;
	private Object name;
	private Object telephone;
	private Object parentInvitationCode;
	private Object parentName;
	private Object parentTelephone;
	/**
	 * Held as an int rather than a boolean, so any int is stored exactly as given and reads back
	 * as 0 when unset.
	 */
	private int isHX;
	private Object productName;
	private Object rootTypeName;
	private Object secondTypeName;
	/**
	 * These totals are stored as given. Nothing here computes them from infoList, so they can
	 * disagree with the item list if only one side is updated.
	 */
	private Object count;
	private Object sumItemPrice;
	private Object sumProductNumber;
	private Object customerName;
	/**
	 * Stays null until setInfoList is called, so a caller iterating it must handle null as well as
	 * an empty list.
	 */
	private List<InfoListBean> infoList;
	/**
	 * The wildcard lets a list of any element type be stored. Elements read back only as Object,
	 * and nothing but null can be added through this reference.
	 */
	private List<?> earTagList;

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

	/**
	 * Returns the stored Object as is, so the caller decides how to interpret or cast it.
	 */
	public Object getCustomerBuyerName() {
		return customerBuyerName;
	}

	public void setCustomerBuyerName(Object customerBuyerName) {
		this.customerBuyerName = customerBuyerName;
	}

	/**
	 * Returns 0 both when the price is truly zero and when it was never set.
	 */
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

	public Object getLogisticsType() {
		return logisticsType;
	}

	public void setLogisticsType(Object logisticsType) {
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

	public Object getSellSureTime() {
		return sellSureTime;
	}

	public void setSellSureTime(Object sellSureTime) {
		this.sellSureTime = sellSureTime;
	}

	public String getPaymentTime() {
		return paymentTime;
	}

	public void setPaymentTime(String paymentTime) {
		this.paymentTime = paymentTime;
	}

	public Object getConsignTime() {
		return consignTime;
	}

	public void setConsignTime(Object consignTime) {
		this.consignTime = consignTime;
	}

	public Object getReceiptTime() {
		return receiptTime;
	}

	public void setReceiptTime(Object receiptTime) {
		this.receiptTime = receiptTime;
	}

	public Object getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Object updateTime) {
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

	public Object getPayMethod() {
		return payMethod;
	}

	public void setPayMethod(Object payMethod) {
		this.payMethod = payMethod;
	}

	public Object getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(Object totalPrice) {
		this.totalPrice = totalPrice;
	}

	public Object getFreight() {
		return freight;
	}

	public void setFreight(Object freight) {
		this.freight = freight;
	}

	public Object getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(Object payStatus) {
		this.payStatus = payStatus;
	}

	public Object getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(Object orderNo) {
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

	public Object getDeleted() {
		return deleted;
	}

	public void setDeleted(Object deleted) {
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

	public String getBuyerName() {
		return buyerName;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public String getSellName() {
		return sellName;
	}

	public void setSellName(String sellName) {
		this.sellName = sellName;
	}

	public Object getCbOrderAddressVo() {
		return cbOrderAddressVo;
	}

	public void setCbOrderAddressVo(Object cbOrderAddressVo) {
		this.cbOrderAddressVo = cbOrderAddressVo;
	}

	public Object getTotalNumber() {
		return totalNumber;
	}

	public void setTotalNumber(Object totalNumber) {
		this.totalNumber = totalNumber;
	}

	public Object getCbOrderRefundVo() {
		return cbOrderRefundVo;
	}

	public void setCbOrderRefundVo(Object cbOrderRefundVo) {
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
	 * Returns the raw int, so a caller testing it as a flag must choose which values count as set.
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
	 * Returns the same list object held by this order, not a copy. Adding or removing items
	 * through the result changes this order's items directly.
	 */
	public List<InfoListBean> getInfoList() {
		return infoList;
	}

	/**
	 * Stores the caller's list by reference. Later changes the caller makes to that list show up
	 * in this order, and passing null clears the items back to the unset state.
	 */
	public void setInfoList(List<InfoListBean> infoList) {
		this.infoList = infoList;
	}

	/**
	 * Elements come back as Object, so each one must be type-checked before use.
	 */
	public List<?> getEarTagList() {
		return earTagList;
	}

	/**
	 * Keeps the given reference, so the caller and this order share one list after the call.
	 */
	public void setEarTagList(List<?> earTagList) {
		this.earTagList = earTagList;
	}

	/**
	 * Static, so items can be created and held without an enclosing order. An item's only link
	 * back to its order is the orderId and orderCode values it stores.
	 */
	public static class InfoListBean {

		private int id;
		/**
		 * Nothing checks that this matches the id of the order whose infoList contains the item.
		 */
		private int orderId;
		private int productId;
		private String productName;
		/**
		 * The item's numeric fields are independent. For example, singlePrice 5 and productNumber
		 * 3 can sit beside any itemPrice, because nothing computes 5 × 3 = 15 here.
		 */
		private int singlePrice;
		private String productUnitName;
		private int productUnitId;
		private int productNumber;
		/**
		 * Typed Object here while the order-level finalPrice is an int, so reading this value
		 * needs a type check that the order's field does not.
		 */
		private Object finalPrice;
		private int itemPrice;
		private int purpose;
		private Object creatorName;
		private Object modifyName;
		/**
		 * Stored as plain text. Nothing checks that it is a well-formed address before it is
		 * returned.
		 */
		private String imageUrl;
		private Object contactName;
		private Object contactTelephone;
		private Object contactAddress;
		/**
		 * Kept as a String. Nothing here relates it to the order's earTagList.
		 */
		private String tagCode;
		private Object typeName;
		private Object rootTypeName;
		private Object scanNumber;
		private Object orderCode;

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

		public int getProductNumber() {
			return productNumber;
		}

		public void setProductNumber(int productNumber) {
			this.productNumber = productNumber;
		}

		/**
		 * Returns whatever object was stored, or null when unset, so arithmetic on it needs a cast
		 * first.
		 */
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

		public Object getContactName() {
			return contactName;
		}

		public void setContactName(Object contactName) {
			this.contactName = contactName;
		}

		public Object getContactTelephone() {
			return contactTelephone;
		}

		public void setContactTelephone(Object contactTelephone) {
			this.contactTelephone = contactTelephone;
		}

		public Object getContactAddress() {
			return contactAddress;
		}

		public void setContactAddress(Object contactAddress) {
			this.contactAddress = contactAddress;
		}

		public String getTagCode() {
			return tagCode;
		}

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

		public Object getScanNumber() {
			return scanNumber;
		}

		public void setScanNumber(Object scanNumber) {
			this.scanNumber = scanNumber;
		}

		public Object getOrderCode() {
			return orderCode;
		}

		public void setOrderCode(Object orderCode) {
			this.orderCode = orderCode;
		}
	}
}
