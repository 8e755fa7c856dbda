// Stand-in for the pay SDK's pay point (com.linghit.pay.model.PayPointModel): a priced item of the pay server;
// the app only passes it on (app.pay.cache.PayPointCallback).
package com.linghit.pay.model;

public class PayPointModel {
}
