/*
 * Parses a DDA JSON response into a DDA object: paging counters from the _pageable node go into a
 * Pageable, and each element of the _content list becomes a DDA.Title with its dates, code, payer
 * document, nominal value and optional beneficiary and final beneficiary. Field reads go through
 * helpers inherited from BaseJsonConverter. Any IOException while parsing is rethrown wrapped in
 * BankException.
 */
package com.fenrevio.basementorbanks.services.payments.dda.impl.santander.converter;

import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.model.Pageable;
import com.fenrevio.basementorbanks.services.impl.converter.BaseJsonConverter;
import com.fenrevio.basementorbanks.services.payments.dda.DDAConverterInterface;
import com.fenrevio.basementorbanks.services.payments.dda.model.DDA;
import com.fenrevio.basementorbanks.services.payments.dda.model.DDAParams;
import com.fenrevio.basementorbanks.util.UtilDate;

import java.io.IOException;
import java.time.LocalDate;
import java.util.LinkedList;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

public class SantanderDDAConverter extends BaseJsonConverter implements DDAConverterInterface {

    @Override
    public DDA toObject(String body) throws BankException {
        try {
            // A fresh Jackson mapper is created on every call; nothing is shared between calls.
            ObjectMapper mapper = new ObjectMapper();

            DDA dda = new DDA();

            // readTree throws IOException on malformed JSON, which the catch below turns into
            // BankException.
            JsonNode root = mapper.readTree(body);

            // findValue searches the whole tree depth-first and returns the first field named
            // _pageable, or null if none exists, so the paging node need not sit at the top level.
            JsonNode pageableNode = root.findValue("_pageable");
            Integer limit = asInt(pageableNode, "_limit");
            Integer offset = asInt(pageableNode, "_offset");
            Integer pageNumber = asInt(pageableNode, "_pageNumber");
            Integer pageElements = asInt(pageableNode, "_pageElements");
            Integer totalPages = asInt(pageableNode, "_totalPages");
            Integer totalElements = asInt(pageableNode, "_totalElements");

            Pageable page = new Pageable();
            page.setLimit(limit);
            page.setOffset(offset);
            page.setPageElements(pageElements);
            page.setPageNumber(pageNumber);
            page.setTotalElements(totalElements);
            page.setTotalPages(totalPages);

            dda.setPageable(page);

            // Each element returned for _content produces one title, appended to the LinkedList in
            // the order asList returns them.
            List<JsonNode> pays = asList(root, "_content");

            List<DDA.Title> titles = new LinkedList<>();

            for (JsonNode pay : pays) {
                // Both dates are read with the TRACE_FORMATTER mask, the same mask
                // SantanderDDAURLImpl uses when writing date filters.
                LocalDate dueDate = asLocalDate(pay, "dueDate", UtilDate.Mask.TRACE_FORMATTER);
                String code = asText(pay, "code");
                LocalDate paymentLimitDate = asLocalDate(pay, "paymentLimitDate", UtilDate.Mask.TRACE_FORMATTER);
                String payerDocumentNumber = asText(pay, "payerDocumentNumber");
                Double nominalValue = asDouble(pay, "nominalValue");

                DDA.Title title = new DDA.Title();
                title.setDueDate(dueDate);
                title.setCode(code);
                title.setPaymentLimitDate(paymentLimitDate);
                title.setPayerDocumentNumber(payerDocumentNumber);
                title.setNominalValue(nominalValue);

                // beneficiary is optional: when the element has no such field the title keeps no
                // beneficiary. findValue searches this element's subtree and only exact name
                // matches count, so finalBeneficiary is not picked up here.
                JsonNode beneficiaryNode = pay.findValue("beneficiary");
                if (beneficiaryNode != null) {
                    String documentType = asText(beneficiaryNode, "documentType");
                    String documentNumber = asText(beneficiaryNode, "documentNumber");
                    String name = asText(beneficiaryNode, "name");

                    DDA.Beneficiary beneficiary = new DDA.Beneficiary();
                    beneficiary.setDocumentType(documentType);
                    beneficiary.setDocumentNumber(documentNumber);
                    beneficiary.setName(name);

                    title.setBeneficiary(beneficiary);
                }

                // finalBeneficiary has the same three fields as beneficiary and is mapped into a
                // separate DDA.Beneficiary instance.
                JsonNode finalBeneficiaryNode = pay.findValue("finalBeneficiary");
                if (finalBeneficiaryNode != null) {
                    String documentType = asText(finalBeneficiaryNode, "documentType");
                    String documentNumber = asText(finalBeneficiaryNode, "documentNumber");
                    String name = asText(finalBeneficiaryNode, "name");

                    DDA.Beneficiary beneficiary = new DDA.Beneficiary();
                    beneficiary.setDocumentType(documentType);
                    beneficiary.setDocumentNumber(documentNumber);
                    beneficiary.setName(name);

                    title.setFinalBeneficiary(beneficiary);
                }

                titles.add(title);
            }

            dda.setTitles(titles);
            return dda;
        } catch (IOException ex) {
            throw new BankException(ex);
        }
    }

    @Override
    public String toText(DDAParams params) throws BankException {
        return "";
    }


}
