/*
 * Holds a snapshot of order data read from JSON: costs, available balance, price, volume and
 * leverage level at the top, plus a nested contract configuration and a nested personal fee
 * record. Gson matches each field to the key named in its @SerializedName. Every field is a final,
 * nullable String or boxed number, and each class's no-arg constructor fills all fields with empty
 * values, so a key missing from the JSON leaves "" or zero rather than null. In all three classes,
 * equals, hashCode and toString walk the fields in declaration order. The outer hashCode and
 * toString call the nested classes' own versions for contractConfig and personFee.
 */
package app.contract.bean;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The twelve fields are public and final, so callers read them directly and the class offers no
 * setters; values other than the defaults arrive through reflective filling such as Gson's.
 */
public final class InitTakeOrderBean {
  /**
   * 买单费用
   */
  @SerializedName("buyOrderCost") @Nullable public final String buyOrderCost;
  /**
   * 可用金额
   */
  @SerializedName("canUseBalance") @Nullable public final Double canUseBalance;
  /**
   * 合约配置
   */
  @SerializedName("contractConfig") @Nullable public final ContractConfig contractConfig;
  /**
   * 合约id
   */
  @SerializedName("contractId") @Nullable public final Integer contractId;
  /**
   * 杠杆数
   */
  @SerializedName("level") @Nullable public final Integer level;
  /**
   * Read from the JSON key of the same name and kept as a String, like the other price and cost
   * fields here, so a caller must parse it before any arithmetic; the no-arg constructor sets it
   * to "".
   */
  @SerializedName("liquidationBuyPrice") @Nullable public final String liquidationBuyPrice;
  /**
   * Stored the same way as liquidationBuyPrice: a String from the JSON key of the same name, "" by
   * default.
   */
  @SerializedName("liquidationSellPrice") @Nullable public final String liquidationSellPrice;
  /**
   * 委托单价值
   */
  @SerializedName("orderPriceValue") @Nullable public final String orderPriceValue;
  /**
   * 个人费率
   */
  @SerializedName("personFee") @Nullable public final PersonFee personFee;
  /**
   * 价格
   */
  @SerializedName("price") @Nullable public final String price;
  /**
   * 卖单费用
   */
  @SerializedName("sellOrderCost") @Nullable public final String sellOrderCost;
  /**
   * 数量
   */
  @SerializedName("volume") @Nullable public final Integer volume;

  /**
   * Each field gets a non-null default: "" for Strings, 0 for Integers, 0.0 for canUseBalance, and
   * new nested objects built by their own no-arg constructors, so a default instance holds no null
   * at its top level. Gson uses this constructor to create the object and then overwrites only the
   * fields whose keys appear in the JSON; a key sent with an explicit JSON null still ends up as
   * null.
   */
  public InitTakeOrderBean() {
    this.buyOrderCost = "";
    this.canUseBalance = .0;
    // A new ContractConfig for every instance, with all 28 of its fields defaulted by its no-arg
    // constructor, so two default beans never share one nested config object.
    this.contractConfig = new ContractConfig();
    this.contractId = 0;
    this.level = 0;
    this.liquidationBuyPrice = "";
    this.liquidationSellPrice = "";
    this.orderPriceValue = "";
    // Likewise a new PersonFee with all ten fields defaulted, including a bare Object for each of
    // its two time fields.
    this.personFee = new PersonFee();
    this.price = "";
    this.sellOrderCost = "";
    this.volume = 0;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    // A same-reference check returns true at once, before any field is compared.
    if (this == o) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false here; because the class is
    // final, no subclass can make the check one-sided.
    if (!(o instanceof InitTakeOrderBean)) {
      return false;
    }
    InitTakeOrderBean other = (InitTakeOrderBean) o;
    // All twelve field pairs go to r2.j.b.g.a in declaration order, and every one must hold; &&
    // stops at the first pair that fails, so later fields such as personFee are then never
    // compared.
    return r2.j.b.g.a(buyOrderCost, other.buyOrderCost)
        && r2.j.b.g.a(canUseBalance, other.canUseBalance)
        && r2.j.b.g.a(contractConfig, other.contractConfig)
        && r2.j.b.g.a(contractId, other.contractId)
        && r2.j.b.g.a(level, other.level)
        && r2.j.b.g.a(liquidationBuyPrice, other.liquidationBuyPrice)
        && r2.j.b.g.a(liquidationSellPrice, other.liquidationSellPrice)
        && r2.j.b.g.a(orderPriceValue, other.orderPriceValue)
        && r2.j.b.g.a(personFee, other.personFee)
        && r2.j.b.g.a(price, other.price)
        && r2.j.b.g.a(sellOrderCost, other.sellOrderCost)
        && r2.j.b.g.a(volume, other.volume);
  }

  @Override
  public int hashCode() {
    // Folds the fields in the same order as equals: result = result * 31 + field hash, with 0 for
    // a null field, and int overflow simply wraps.
    int result = buyOrderCost != null ? buyOrderCost.hashCode() : 0;
    result = result * 31 + (canUseBalance != null ? canUseBalance.hashCode() : 0);
    // Calls ContractConfig.hashCode, which folds all 28 nested fields. For a default bean every
    // String field adds "".hashCode() = 0 and every Integer or Double zero adds 0. The result is
    // therefore shaped only by the contractConfig and personFee hashes, multiplied up by the
    // fields after them.
    result = result * 31 + (contractConfig != null ? contractConfig.hashCode() : 0);
    result = result * 31 + (contractId != null ? contractId.hashCode() : 0);
    result = result * 31 + (level != null ? level.hashCode() : 0);
    result = result * 31 + (liquidationBuyPrice != null ? liquidationBuyPrice.hashCode() : 0);
    result = result * 31 + (liquidationSellPrice != null ? liquidationSellPrice.hashCode() : 0);
    result = result * 31 + (orderPriceValue != null ? orderPriceValue.hashCode() : 0);
    // Calls PersonFee.hashCode, which folds its ten fields, including the two Object-typed time
    // fields.
    result = result * 31 + (personFee != null ? personFee.hashCode() : 0);
    result = result * 31 + (price != null ? price.hashCode() : 0);
    result = result * 31 + (sellOrderCost != null ? sellOrderCost.hashCode() : 0);
    result = result * 31 + (volume != null ? volume.hashCode() : 0);
    return result;
  }

  @Override
  @NotNull
  public String toString() {
    // Renders InitTakeOrderBean(name=value, ...) in field order on one line.
    // StringBuilder.append(Object) prints a null field as "null" and renders contractConfig and
    // personFee through their own toString, so the nested values appear inline.
    return new StringBuilder("InitTakeOrderBean(buyOrderCost=").append(buyOrderCost)
        .append(", canUseBalance=").append(canUseBalance)
        .append(", contractConfig=").append(contractConfig)
        .append(", contractId=").append(contractId)
        .append(", level=").append(level)
        .append(", liquidationBuyPrice=").append(liquidationBuyPrice)
        .append(", liquidationSellPrice=").append(liquidationSellPrice)
        .append(", orderPriceValue=").append(orderPriceValue)
        .append(", personFee=").append(personFee)
        .append(", price=").append(price)
        .append(", sellOrderCost=").append(sellOrderCost)
        .append(", volume=").append(volume)
        .append(")").toString();
  }

  /**
   * Contract settings nested under the "contractConfig" key: 28 final nullable fields, a no-arg
   * constructor that defaults all of them, and equals, hashCode and toString that each cover all
   * 28 in declaration order.
   */
  public static final class ContractConfig {
    /**
     * 基币
     */
    @SerializedName("baseSymbol") @Nullable public final String baseSymbol;
    /**
     * 上线时间
     */
    @SerializedName("beginTime") @Nullable public final String beginTime;
    /**
     * 保证金
     */
    @SerializedName("bond") @Nullable public final String bond;
    /**
     * 最大买价倍率
     */
    @SerializedName("buyLimitRate") @Nullable public final Integer buyLimitRate;
    /**
     * 合约名称
     */
    @SerializedName("contractName") @Nullable public final String contractName;
    /**
     * 合约类型
     */
    @SerializedName("contractType") @Nullable public final Integer contractType;
    /**
     * 记录创建时间
     */
    @SerializedName("ctime") @Nullable public final String ctime;
    /**
     * maker费率
     */
    @SerializedName("feeRateMaker") @Nullable public final Double feeRateMaker;
    /**
     * taker费率
     */
    @SerializedName("feeRateTaker") @Nullable public final Double feeRateTaker;
    /**
     * 持仓比例
     */
    @SerializedName("holdRate") @Nullable public final Double holdRate;
    /**
     * id
     */
    @SerializedName("id") @Nullable public final Integer contractId;
    /**
     * 杠杠档位
     */
    @SerializedName("leverTypes") @Nullable public final String leverTypes;
    /**
     * 最大杠杠倍率
     */
    @SerializedName("maxLeverageLevel") @Nullable public final Integer maxLeverageLevel;
    /**
     * 最大下单张数
     */
    @SerializedName("maxOrderVolume") @Nullable public final Integer maxOrderVolume;
    /**
     * 最小保证金
     */
    @SerializedName("minMargin") @Nullable public final Double minMargin;
    /**
     * 最小下单张数
     */
    @SerializedName("minOrderVolume") @Nullable public final Integer minOrderVolume;
    /**
     * 记录修改时间
     */
    @SerializedName("mtime") @Nullable public final String mtime;
    /**
     * 乘数
     */
    @SerializedName("multiplier") @Nullable public final Integer multiplier;
    /**
     * 价格精度
     */
    @SerializedName("pricePrecision") @Nullable public final Integer pricePrecision;
    /**
     * 计价品种
     */
    @SerializedName("quoteSymbol") @Nullable public final String quoteSymbol;
    /**
     * 最小卖价倍率
     */
    @SerializedName("sellLimitRate") @Nullable public final Double sellLimitRate;
    /**
     * 结算费率
     */
    @SerializedName("settleFeeRate") @Nullable public final Double settleFeeRate;
    /**
     * 结算时间
     */
    @SerializedName("settleTime") @Nullable public final String settleTime;
    /**
     * 结算价格
     */
    @SerializedName("settlementPrice") @Nullable public final Double settlementPrice;
    /**
     * Read from the JSON key "signType" as an Integer; it is bit 24 (0x1000000) of defaultsMask,
     * so the no-arg constructor sets it to 0.
     */
    @SerializedName("signType") @Nullable public final Integer signType;
    /**
     * 排序
     */
    @SerializedName("sort") @Nullable public final Integer sort;
    /**
     * 状态
     */
    @SerializedName("status") @Nullable public final Integer status;
    /**
     * 交易码
     */
    @SerializedName("symbol") @Nullable public final String symbol;

    /**
     * Passes 28 nulls and mask 268435455, which is 0xFFFFFFF, the low 28 bits set, one bit per
     * field. Every field therefore takes its default: "" for Strings, 0 for Integers and 0.0 for
     * Doubles.
     */
    public ContractConfig() {
      this(null, null, null, null, null, null, null, null, null, null, null, null, null, null,
          null, null, null, null, null, null, null, null, null, null, null, null, null, null,
          268435455);
    }

    // Each field whose bit is set in defaultsMask gets its default value; the others stay null.
    public ContractConfig(String baseSymbol, String beginTime, String bond, Integer buyLimitRate,
        String contractName, Integer contractType, String ctime, Double feeRateMaker,
        Double feeRateTaker, Double holdRate, Integer contractId, String leverTypes,
        Integer maxLeverageLevel, Integer maxOrderVolume, Double minMargin,
        Integer minOrderVolume, String mtime, Integer multiplier, Integer pricePrecision,
        String quoteSymbol, Double sellLimitRate, Double settleFeeRate, String settleTime,
        Double settlementPrice, Integer signType, Integer sort, Integer status,
        String symbol, int defaultsMask) {
      // Bits follow parameter order from bit 0 (0x1) for baseSymbol up to bit 27 (0x8000000) for
      // symbol, and the field's type picks the default. For example, mask 5 (0x1 | 0x4) makes
      // baseSymbol and bond "" and leaves the other 26 null.
      this.baseSymbol = (defaultsMask & 1) != 0 ? "" : null;
      this.beginTime = (defaultsMask & 2) != 0 ? "" : null;
      this.bond = (defaultsMask & 4) != 0 ? "" : null;
      this.buyLimitRate = (defaultsMask & 8) != 0 ? Integer.valueOf(0) : null;
      this.contractName = (defaultsMask & 0x10) != 0 ? "" : null;
      this.contractType = (defaultsMask & 0x20) != 0 ? Integer.valueOf(0) : null;
      this.ctime = (defaultsMask & 0x40) != 0 ? "" : null;
      this.feeRateMaker = (defaultsMask & 0x80) != 0 ? Double.valueOf(.0) : null;
      this.feeRateTaker = (defaultsMask & 0x100) != 0 ? Double.valueOf(.0) : null;
      this.holdRate = (defaultsMask & 0x200) != 0 ? Double.valueOf(.0) : null;
      // contractId is bit 10 (0x400) and is read from the JSON key "id", not "contractId"; the
      // outer bean's own contractId field is a separate value.
      this.contractId = (defaultsMask & 0x400) != 0 ? Integer.valueOf(0) : null;
      this.leverTypes = (defaultsMask & 0x800) != 0 ? "" : null;
      this.maxLeverageLevel = (defaultsMask & 0x1000) != 0 ? Integer.valueOf(0) : null;
      this.maxOrderVolume = (defaultsMask & 0x2000) != 0 ? Integer.valueOf(0) : null;
      this.minMargin = (defaultsMask & 0x4000) != 0 ? Double.valueOf(.0) : null;
      this.minOrderVolume = (defaultsMask & 0x8000) != 0 ? Integer.valueOf(0) : null;
      this.mtime = (defaultsMask & 0x10000) != 0 ? "" : null;
      this.multiplier = (defaultsMask & 0x20000) != 0 ? Integer.valueOf(0) : null;
      this.pricePrecision = (defaultsMask & 0x40000) != 0 ? Integer.valueOf(0) : null;
      this.quoteSymbol = (defaultsMask & 0x80000) != 0 ? "" : null;
      this.sellLimitRate = (defaultsMask & 0x100000) != 0 ? Double.valueOf(.0) : null;
      this.settleFeeRate = (defaultsMask & 0x200000) != 0 ? Double.valueOf(.0) : null;
      this.settleTime = (defaultsMask & 0x400000) != 0 ? "" : null;
      this.settlementPrice = (defaultsMask & 0x800000) != 0 ? Double.valueOf(.0) : null;
      this.signType = (defaultsMask & 0x1000000) != 0 ? Integer.valueOf(0) : null;
      this.sort = (defaultsMask & 0x2000000) != 0 ? Integer.valueOf(0) : null;
      this.status = (defaultsMask & 0x4000000) != 0 ? Integer.valueOf(0) : null;
      // 0x8000000 is the highest bit tested, so any higher bit set in defaultsMask has no effect.
      this.symbol = (defaultsMask & 0x8000000) != 0 ? "" : null;
    }

    @Override
    public boolean equals(@Nullable Object o) {
      // Same pattern as the outer equals: reference check, then an instanceof on a final class
      // that also rejects null.
      if (this == o) {
        return true;
      }
      if (!(o instanceof ContractConfig)) {
        return false;
      }
      ContractConfig other = (ContractConfig) o;
      // All 28 field pairs go through r2.j.b.g.a in declaration order, stopping at the first that
      // fails.
      return r2.j.b.g.a(baseSymbol, other.baseSymbol)
          && r2.j.b.g.a(beginTime, other.beginTime)
          && r2.j.b.g.a(bond, other.bond)
          && r2.j.b.g.a(buyLimitRate, other.buyLimitRate)
          && r2.j.b.g.a(contractName, other.contractName)
          && r2.j.b.g.a(contractType, other.contractType)
          && r2.j.b.g.a(ctime, other.ctime)
          && r2.j.b.g.a(feeRateMaker, other.feeRateMaker)
          && r2.j.b.g.a(feeRateTaker, other.feeRateTaker)
          && r2.j.b.g.a(holdRate, other.holdRate)
          && r2.j.b.g.a(contractId, other.contractId)
          && r2.j.b.g.a(leverTypes, other.leverTypes)
          && r2.j.b.g.a(maxLeverageLevel, other.maxLeverageLevel)
          && r2.j.b.g.a(maxOrderVolume, other.maxOrderVolume)
          && r2.j.b.g.a(minMargin, other.minMargin)
          && r2.j.b.g.a(minOrderVolume, other.minOrderVolume)
          && r2.j.b.g.a(mtime, other.mtime)
          && r2.j.b.g.a(multiplier, other.multiplier)
          && r2.j.b.g.a(pricePrecision, other.pricePrecision)
          && r2.j.b.g.a(quoteSymbol, other.quoteSymbol)
          && r2.j.b.g.a(sellLimitRate, other.sellLimitRate)
          && r2.j.b.g.a(settleFeeRate, other.settleFeeRate)
          && r2.j.b.g.a(settleTime, other.settleTime)
          && r2.j.b.g.a(settlementPrice, other.settlementPrice)
          && r2.j.b.g.a(signType, other.signType)
          && r2.j.b.g.a(sort, other.sort)
          && r2.j.b.g.a(status, other.status)
          && r2.j.b.g.a(symbol, other.symbol);
    }

    @Override
    public int hashCode() {
      // Folds all 28 fields with multiplier 31, counting a null field as 0. For a default instance
      // each field is "", 0 or 0.0, and each of those hashes to 0, so the result is 0.
      int result = baseSymbol != null ? baseSymbol.hashCode() : 0;
      result = result * 31 + (beginTime != null ? beginTime.hashCode() : 0);
      result = result * 31 + (bond != null ? bond.hashCode() : 0);
      result = result * 31 + (buyLimitRate != null ? buyLimitRate.hashCode() : 0);
      result = result * 31 + (contractName != null ? contractName.hashCode() : 0);
      result = result * 31 + (contractType != null ? contractType.hashCode() : 0);
      result = result * 31 + (ctime != null ? ctime.hashCode() : 0);
      result = result * 31 + (feeRateMaker != null ? feeRateMaker.hashCode() : 0);
      result = result * 31 + (feeRateTaker != null ? feeRateTaker.hashCode() : 0);
      result = result * 31 + (holdRate != null ? holdRate.hashCode() : 0);
      result = result * 31 + (contractId != null ? contractId.hashCode() : 0);
      result = result * 31 + (leverTypes != null ? leverTypes.hashCode() : 0);
      result = result * 31 + (maxLeverageLevel != null ? maxLeverageLevel.hashCode() : 0);
      result = result * 31 + (maxOrderVolume != null ? maxOrderVolume.hashCode() : 0);
      result = result * 31 + (minMargin != null ? minMargin.hashCode() : 0);
      result = result * 31 + (minOrderVolume != null ? minOrderVolume.hashCode() : 0);
      result = result * 31 + (mtime != null ? mtime.hashCode() : 0);
      result = result * 31 + (multiplier != null ? multiplier.hashCode() : 0);
      result = result * 31 + (pricePrecision != null ? pricePrecision.hashCode() : 0);
      result = result * 31 + (quoteSymbol != null ? quoteSymbol.hashCode() : 0);
      result = result * 31 + (sellLimitRate != null ? sellLimitRate.hashCode() : 0);
      result = result * 31 + (settleFeeRate != null ? settleFeeRate.hashCode() : 0);
      result = result * 31 + (settleTime != null ? settleTime.hashCode() : 0);
      result = result * 31 + (settlementPrice != null ? settlementPrice.hashCode() : 0);
      result = result * 31 + (signType != null ? signType.hashCode() : 0);
      result = result * 31 + (sort != null ? sort.hashCode() : 0);
      result = result * 31 + (status != null ? status.hashCode() : 0);
      result = result * 31 + (symbol != null ? symbol.hashCode() : 0);
      return result;
    }

    @Override
    @NotNull
    public String toString() {
      // Labels contractId as id=, matching its JSON key rather than its Java name.
      return new StringBuilder("ContractConfig(baseSymbol=").append(baseSymbol)
          .append(", beginTime=").append(beginTime)
          .append(", bond=").append(bond)
          .append(", buyLimitRate=").append(buyLimitRate)
          .append(", contractName=").append(contractName)
          .append(", contractType=").append(contractType)
          .append(", ctime=").append(ctime)
          .append(", feeRateMaker=").append(feeRateMaker)
          .append(", feeRateTaker=").append(feeRateTaker)
          .append(", holdRate=").append(holdRate)
          .append(", id=").append(contractId)
          .append(", leverTypes=").append(leverTypes)
          .append(", maxLeverageLevel=").append(maxLeverageLevel)
          .append(", maxOrderVolume=").append(maxOrderVolume)
          .append(", minMargin=").append(minMargin)
          .append(", minOrderVolume=").append(minOrderVolume)
          .append(", mtime=").append(mtime)
          .append(", multiplier=").append(multiplier)
          .append(", pricePrecision=").append(pricePrecision)
          .append(", quoteSymbol=").append(quoteSymbol)
          .append(", sellLimitRate=").append(sellLimitRate)
          .append(", settleFeeRate=").append(settleFeeRate)
          .append(", settleTime=").append(settleTime)
          .append(", settlementPrice=").append(settlementPrice)
          .append(", signType=").append(signType)
          .append(", sort=").append(sort)
          .append(", status=").append(status)
          .append(", symbol=").append(symbol)
          .append(")").toString();
    }
  }

  /**
   * Per-user fee settings under the "personFee" key: ten nullable fields. The two time fields are
   * typed as plain Object, so their JSON values are not tied to one Java type.
   */
  public static final class PersonFee {
    /**
     * 创建时间
     */
    @SerializedName("createTime") @Nullable public final Object createTime;
    /**
     * Read from the JSON key "id" and printed by toString as id=; it is bit 1 (0x2) of
     * defaultsMask.
     */
    @SerializedName("id") @Nullable public final Integer recordId;
    /**
     * 充币费率
     */
    @SerializedName("personDepositFee") @Nullable public final Integer personDepositFee;
    /**
     * Maker费率
     */
    @SerializedName("personMakerFee") @Nullable public final Double personMakerFee;
    /**
     * 结算费率
     */
    @SerializedName("personSettlementFee") @Nullable public final Double personSettlementFee;
    /**
     * Taker费率
     */
    @SerializedName("personTakerFee") @Nullable public final Double personTakerFee;
    /**
     * 提币费率
     */
    @SerializedName("personWithdrawFee") @Nullable public final Integer personWithdrawFee;
    /**
     * 交易对名
     */
    @SerializedName("symbol") @Nullable public final String symbol;
    /**
     * 用户id
     */
    @SerializedName("uid") @Nullable public final Integer uid;
    /**
     * 修改时间
     */
    @SerializedName("updateTime") @Nullable public final Object updateTime;

    /**
     * Mask 1023 is 0x3FF, the low ten bits set, one per field, so every field gets its default.
     */
    public PersonFee() {
      this(null, null, null, null, null, null, null, null, null, null, 1023);
    }

    // Each field whose bit is set in defaultsMask gets its default value; the others stay null.
    public PersonFee(Object createTime, Integer recordId, Integer personDepositFee,
        Double personMakerFee, Double personSettlementFee, Double personTakerFee,
        Integer personWithdrawFee, String symbol, Integer uid, Object updateTime,
        int defaultsMask) {
      // The two Object-typed time fields, bit 0 here and bit 9 for updateTime, default to a new
      // bare Object, since their type has no empty value like "" or 0; each instance gets its own
      // objects.
      this.createTime = (defaultsMask & 1) != 0 ? new Object() : null;
      this.recordId = (defaultsMask & 2) != 0 ? Integer.valueOf(0) : null;
      this.personDepositFee = (defaultsMask & 4) != 0 ? Integer.valueOf(0) : null;
      this.personMakerFee = (defaultsMask & 8) != 0 ? Double.valueOf(.0) : null;
      this.personSettlementFee = (defaultsMask & 0x10) != 0 ? Double.valueOf(.0) : null;
      this.personTakerFee = (defaultsMask & 0x20) != 0 ? Double.valueOf(.0) : null;
      this.personWithdrawFee = (defaultsMask & 0x40) != 0 ? Integer.valueOf(0) : null;
      this.symbol = (defaultsMask & 0x80) != 0 ? "" : null;
      this.uid = (defaultsMask & 0x100) != 0 ? Integer.valueOf(0) : null;
      this.updateTime = (defaultsMask & 0x200) != 0 ? new Object() : null;
    }

    @Override
    public boolean equals(@Nullable Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof PersonFee)) {
        return false;
      }
      PersonFee other = (PersonFee) o;
      // The ten field pairs go through r2.j.b.g.a in declaration order, including the Object-typed
      // time fields, and all must hold.
      return r2.j.b.g.a(createTime, other.createTime)
          && r2.j.b.g.a(recordId, other.recordId)
          && r2.j.b.g.a(personDepositFee, other.personDepositFee)
          && r2.j.b.g.a(personMakerFee, other.personMakerFee)
          && r2.j.b.g.a(personSettlementFee, other.personSettlementFee)
          && r2.j.b.g.a(personTakerFee, other.personTakerFee)
          && r2.j.b.g.a(personWithdrawFee, other.personWithdrawFee)
          && r2.j.b.g.a(symbol, other.symbol)
          && r2.j.b.g.a(uid, other.uid)
          && r2.j.b.g.a(updateTime, other.updateTime);
    }

    @Override
    public int hashCode() {
      // A ten-field 31-based fold with null counted as 0; the time fields add whatever their
      // runtime hashCode returns.
      int result = createTime != null ? createTime.hashCode() : 0;
      result = result * 31 + (recordId != null ? recordId.hashCode() : 0);
      result = result * 31 + (personDepositFee != null ? personDepositFee.hashCode() : 0);
      result = result * 31 + (personMakerFee != null ? personMakerFee.hashCode() : 0);
      result = result * 31 + (personSettlementFee != null ? personSettlementFee.hashCode() : 0);
      result = result * 31 + (personTakerFee != null ? personTakerFee.hashCode() : 0);
      result = result * 31 + (personWithdrawFee != null ? personWithdrawFee.hashCode() : 0);
      result = result * 31 + (symbol != null ? symbol.hashCode() : 0);
      result = result * 31 + (uid != null ? uid.hashCode() : 0);
      result = result * 31 + (updateTime != null ? updateTime.hashCode() : 0);
      return result;
    }

    @Override
    @NotNull
    public String toString() {
      // The Object-typed time fields print through their own toString, and recordId appears as
      // id=.
      return new StringBuilder("PersonFee(createTime=").append(createTime)
          .append(", id=").append(recordId)
          .append(", personDepositFee=").append(personDepositFee)
          .append(", personMakerFee=").append(personMakerFee)
          .append(", personSettlementFee=").append(personSettlementFee)
          .append(", personTakerFee=").append(personTakerFee)
          .append(", personWithdrawFee=").append(personWithdrawFee)
          .append(", symbol=").append(symbol)
          .append(", uid=").append(uid)
          .append(", updateTime=").append(updateTime)
          .append(")").toString();
    }
  }
}
